package com.lorranix.ngtv.renvoria.ui.views

/**
 * Told when a Renvoria screen has to give way to the one opened over it ([onHide]) and when it
 * comes back ([onShow]).
 */
interface VisibilityCallback {
    fun onShow()

    fun onHide()
}
