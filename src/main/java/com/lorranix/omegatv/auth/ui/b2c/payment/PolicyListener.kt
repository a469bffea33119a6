/*
 * Called when the policy page should be dismissed, by back or the close button.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

interface PolicyListener {
    fun onClose()
}
