/*
 * A shared no-argument callback whose invocation has no effect.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

/** No op. */
internal object MysteryPopupAction : () -> Unit {
    override fun invoke() = Unit
}
