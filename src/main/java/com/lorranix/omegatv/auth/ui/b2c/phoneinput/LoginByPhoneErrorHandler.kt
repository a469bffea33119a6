/*
 * Error callback that passes any phone-login throwable to the view model's handleError.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

class LoginByPhoneErrorHandler(val viewModel: PhoneInputViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.handleError(p1)
    }
}
