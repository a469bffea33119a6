/*
 * Single-method callback used to hand a DialogBundle to its receiver.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import com.lorranix.omegatv.auth.ui.b2c.DialogBundle

interface DialogBundleCallback {
    fun deliver(bundle: DialogBundle)
}
