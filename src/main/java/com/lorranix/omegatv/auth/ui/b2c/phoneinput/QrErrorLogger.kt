/*
 * Error callback that only writes the throwable to the app logger.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import app.logging.Logger

object QrErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.e(e)
    }
}
