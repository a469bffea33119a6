/*
 * Receives failed or attributed payment outcomes so the host can end the flow.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import analytics.AnalyticsTracker

interface PaymentResultListener {
    fun onPaymentError(throwable: Throwable)

    fun onPaymentAttribute(attribute: AnalyticsTracker.PaymentAttribute)
}
