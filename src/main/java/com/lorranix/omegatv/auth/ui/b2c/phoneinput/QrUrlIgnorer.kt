/*
 * URL callback with an empty body, so the received URL is discarded.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

object QrUrlIgnorer : Function1<String, Unit> {
    override fun invoke(url: String) {

    }
}
