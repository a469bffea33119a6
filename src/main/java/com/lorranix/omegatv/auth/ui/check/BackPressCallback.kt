package com.lorranix.omegatv.auth.ui.check

import androidx.activity.OnBackPressedCallback

/**
 * Keeps Back from leaving the device check while it runs: the press is consumed and nothing
 * happens; the check ends by itself with a session or an error dialog.
 */
class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Consumed: the auth screen cannot be left half-way through the check.
    }
}
