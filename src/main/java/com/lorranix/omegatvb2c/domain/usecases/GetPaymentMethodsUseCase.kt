package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository
import io.reactivex.Single
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import schedulers.SchedulerProvider

/**
 * The ways to pay amount for tariffId: the card (Platon) checkout and the QR (LiqPay) one. The
 * TV screen gets the card form made for TV; the portrait (phone) screen gets the plain one.
 */
class GetPaymentMethodsUseCase(private val paymentRepository: PaymentRepository) {

    /**
     * The form AvailableTariffsViewModelFactory builds it in; the payment methods come from the
     * payment repository alone.
     */
    constructor(
        paymentRepository: PaymentRepository,
        tariffRepository: TariffRepository,
        schedulerProvider: SchedulerProvider,
        getAvailableTariffsUseCase: GetAvailableTariffsUseCase
    ) : this(paymentRepository)

    fun getPaymentMethods(amount: Int, tariffId: Int): Single<List<PaymentMethodOmega>> =
        paymentRepository.getAvailablePaymentMethods(amount, tariffId)

    fun getPaymentMethodsPortrait(amount: Int, tariffId: Int): Single<List<PaymentMethodOmega>> =
        paymentRepository.getPaymentMethods(amount, tariffId)
}
