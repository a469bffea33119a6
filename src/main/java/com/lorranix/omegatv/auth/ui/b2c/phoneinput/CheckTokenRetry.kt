/*
 * Zero-argument callback that asks the view model to retry authorization.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

class CheckTokenRetry(private val model: PhoneInputViewModel) : Function0<Unit> {
    override fun invoke() {
        model.retryAuthorization()
    }
}
