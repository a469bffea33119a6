/*
 * Reacts to a device-binding result: on true it logs the event and the session's promo, then
 * passes the session to the view model; false does nothing.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.domain.model.TVSession
import app.logging.Logger

class DeviceBoundCallback(private val model: PhoneInputViewModel, private val tvSession: TVSession) :
    Function1<Boolean, Unit> {
    override fun invoke(deviceBound: Boolean) {
        if (deviceBound) {
            model.logEvent("Device was bound to account")
            Logger.info("PROMO AFTER BIND - ${tvSession.promo}")
            model.handleActivatedSessionOf(tvSession)
        }
    }
}
