/*
 * Error callback that hands the throwable to the QR auth method's postError.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.ui.QrAuthMethod

class QrErrorNotifier(val qrAuthMethod: QrAuthMethod) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        qrAuthMethod.postError(e)
    }
}
