/*
 * Validation step for a QR binding response: returns on success, otherwise throws the exception
 * that the response builds.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding

object QrBindingChecker : Function1<ResponseQrBinding, Unit> {
    override fun invoke(it: ResponseQrBinding) {
        if (!it.isSuccessful()) {
            throw it.serverCheckQrException()
        }
    }
}
