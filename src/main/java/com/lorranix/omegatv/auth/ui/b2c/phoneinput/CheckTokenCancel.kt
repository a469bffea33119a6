/*
 * Zero-argument callback that cancels the view model's auth flow when invoked.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

class CheckTokenCancel(private val model: PhoneInputViewModel) : Function0<Unit> {
    override fun invoke() {
        model.cancelAuthFlow()
    }
}
