/*
 * Error callback that passes any phone-login throwable to the view model's handleError.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

class LoginByPhoneOldErrorHandler(val viewModel: PhoneInputViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.handleError(throwable)
    }
}
