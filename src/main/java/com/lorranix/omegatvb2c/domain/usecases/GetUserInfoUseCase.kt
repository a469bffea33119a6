/*
 * Loads the user profile from the repository on the io scheduler. getUserInfo also saves the
 * current tariff as JSON in preferences on each success. getPaymentPromotion maps the same load to
 * its promotion payment type and stores nothing.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.google.gson.Gson
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.repositories.UserProfileRepository
import io.reactivex.Single
import app.logging.Logger
import app.prefs2.AppPreferences
import schedulers.SchedulerProvider

class GetUserInfoUseCase(
    private val userRepository: UserProfileRepository,
    private val appStorage: AppPreferences,
    private val rxSchedulerProvider: SchedulerProvider
) {


    fun getPaymentPromotion(): Single<PaymentPromotionType> =
        userRepository.getUserInfo()
            .subscribeOn(rxSchedulerProvider.io())
            .map { it.getPromotionPaymentType() }


    fun getUserInfo(): Single<User> =
        userRepository.getUserInfo()
            .subscribeOn(rxSchedulerProvider.io())
            .doOnSuccess { user: User ->
                val gson = Gson()
                // Overwrites the stored tariff on each success; a failed load leaves the previous
                // value in place.
                appStorage.putString(AppPreferences.currentTariffKey, gson.toJson(user.currentTariff))
                Logger.log("onSuccess: $user")
            }
}
