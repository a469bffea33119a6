/*
 * Checks a payment by its code through the tariff repository, returning the repository's Single of
 * the payment.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class CheckPaymentUseCase(private val tariffRepository: TariffRepository,
                          private val schedulerProvider: SchedulerProvider){

    /**
     * No subscribeOn or observeOn is applied here, so the caller decides which threads the check
     * runs and reports on.
     */
    fun checkPayment(code: String): Single<Payment> = tariffRepository.checkPayment(code)

}
