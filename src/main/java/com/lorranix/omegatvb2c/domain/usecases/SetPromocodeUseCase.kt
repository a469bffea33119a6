/*
 * Applies a promocode through the tariff repository and sets the threads the request runs and
 * reports on.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Promocode
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class SetPromocodeUseCase(
    private val tariffRepository: TariffRepository,
    private val userInfoUseCase: GetUserInfoUseCase,
    private val schedulerProvider: SchedulerProvider) {

    fun applyPromocode(code: String): Single<Promocode> {
        // The repository work runs on the io scheduler, while success or error reaches subscribers
        // on the main thread, where callers can touch the UI.
        return tariffRepository.setPromocode(code)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
    }
}
