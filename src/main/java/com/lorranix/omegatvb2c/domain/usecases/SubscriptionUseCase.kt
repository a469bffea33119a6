/*
 * Exposes two queries for payment methods for an amount and tariff id, each delegating directly to
 * the payment repository.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class SubscriptionUseCase(
    private val subscriptionRepository: PaymentRepository,
    private val tariffRepository: TariffRepository,
    private val schedulerProvider: SchedulerProvider,
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase
) {

    companion object

    /**
     * Calls the repository's getAvailablePaymentMethods, not its getPaymentMethods, despite this
     * method's name.
     */
    fun getPaymentMethods(amount: Int, tariffId: Int): Single<List<PaymentMethodOmega>> {
        return subscriptionRepository.getAvailablePaymentMethods(amount, tariffId)
    }

    /**
     * Calls the repository's getPaymentMethods, the reverse pairing of the method above.
     */
    fun getAvailablePaymentMethods(amount: Int, tariffId: Int): Single<List<PaymentMethodOmega>> {
        return subscriptionRepository.getPaymentMethods(amount, tariffId)
    }

}
