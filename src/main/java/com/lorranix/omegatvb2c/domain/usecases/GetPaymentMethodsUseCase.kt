package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import io.reactivex.Single

/**
 * The payment-methods use case is SubscriptionUseCase; the Kotlin view models name it so. The TV
 * screen gets the card form made for TV (getPaymentMethods); the portrait (phone) screen gets the
 * plain one.
 */
typealias GetPaymentMethodsUseCase = SubscriptionUseCase

fun SubscriptionUseCase.getPaymentMethodsPortrait(amount: Int, tariffId: Int): Single<List<PaymentMethodOmega>> =
    getAvailablePaymentMethods(amount, tariffId)
