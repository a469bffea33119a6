package com.lorranix.omegatv.auth.ui.b2c.phoneinput

/** Passes each view state on to [debounceFirstState]. */
internal class ViewStateObserver(private val debounceFirstState: (PhoneInputViewModel.ViewState) -> Unit) :
    (PhoneInputViewModel.ViewState) -> Unit {
    override fun invoke(state: PhoneInputViewModel.ViewState) {
        debounceFirstState(state)
    }
}
