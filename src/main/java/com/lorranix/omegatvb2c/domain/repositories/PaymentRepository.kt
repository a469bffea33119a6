/*
 * Declares two lookups of payment methods for an amount and a tariffIf value, each returned as a
 * Single list.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import io.reactivex.Single

interface PaymentRepository {
    fun getPaymentMethods(amount: Int, tariffIf: Int): Single<List<PaymentMethodOmega>>
    fun getAvailablePaymentMethods(amount: Int, tariffIf: Int): Single<List<PaymentMethodOmega>>
}
