/*
 * Works out how many days the user has left and wraps that count with the current tariff's name,
 * the free-tariff flag and the promotion payment type. The user comes from GetUserInfoUseCase, so
 * each call also saves the current tariff to preferences.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class GetLeftDaysInTariffUseCase(
    private val tariffRepository: TariffRepository,
    private val userInfoUseCase: GetUserInfoUseCase,
    private val schedulerProvider: SchedulerProvider
) {

    data class DaysLeftInTariff(
        val days: Int,
        val tariffName: String,
        val isFreeTariff: Boolean,
        val paymentPromotionType: PaymentPromotionType?
    )


    fun getDaysLeftInTariff(): Single<DaysLeftInTariff> {
        return userInfoUseCase.getUserInfo().subscribeOn(schedulerProvider.io())
            .map {
                val currentTariff = it.currentTariff
                // Example: a tariff priced 0f with 200 channels and a promotion with 7 days left
                // gives 7. With 150 channels the check fails, and the tariff's own daysLeft is
                // used. A null promotion gives 0.
                val daysLeft =
                    if (it.hasPromotionTariff() && checkTariffFree(it.currentTariff)) it.promotion?.daysLeft ?: 0
                    else it.currentTariff.daysLeft

                return@map DaysLeftInTariff(
                    daysLeft, currentTariff.name, it.hasFreeTariff(), it.getPromotionPaymentType()
                )
            }

    }

    private fun checkTariffFree(tariff: Tariff): Boolean {
        return tariff.let {
            isTariffFreeWithManyChannels(it)
        }
    }

    private fun isTariffFreeWithManyChannels(it: Tariff) =
        it.pricePerMonth == 0f && it.countChannel > 150
}
