/*
 * Lets the tariff screen end the flow or request the policy page.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

interface PaymentFlowListener {
    fun onFinished()

    fun onPolicyRequested()
}
