package com.lorranix.omegatv.auth.domain.exception

/**
 * A failure while preparing or running a tariff payment, reported with its cause.
 */
class PaymentProcessException(cause: Throwable) : Exception("Payment failed: ${cause.message}", cause)
