/*
 * Pass-through check for a QR check-URL response: an error response becomes a thrown exception,
 * and any other response is returned unchanged to the next step.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl

object QrCheckUrlValidator : Function1<ResponseQrCheckUrl, ResponseQrCheckUrl> {
    override fun invoke(response: ResponseQrCheckUrl): ResponseQrCheckUrl {

        if (response.isError()) {
            throw response.serverCheckQrException()
        }

        return response

    }
}
