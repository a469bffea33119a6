/*
 * Forwards the device-bound flag unchanged to the wrapped callback, adding no logic.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

class BoundResultDispatcher(private val param: Function1<Boolean, Unit>) : Function1<Boolean, Unit> {
    override fun invoke(deviceBound: Boolean) {
        param.invoke(deviceBound)
    }
}
