/*
 * Wraps TariffRepository. changeTariff runs the change on the io scheduler and maps the emitted
 * Int into Result.changeType, while resetTariff passes the repository Completable through
 * unchanged.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class ChangeTariffUseCase(
    private val tariffRepository: TariffRepository,
    private val rxSchedulerProvider: SchedulerProvider
) {

    data class Result(
        val changeType: Int
    )

    fun resetTariff() = tariffRepository.resetTariff()

    fun changeTariff(tariff: Tariff): Single<Result> {
        return tariffRepository.changeCurrentTariff(tariff)
            .subscribeOn(rxSchedulerProvider.io())
            .map { Result(it) }
    }
}
