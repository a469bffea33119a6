package com.lorranix.omegatv.auth.ui.activation

import android.os.Bundle

/**
 * Arguments of the activation screen: whether it was opened to authorize now (rather than only
 * to show the stored session), and whether the user asked to sign out first.
 */
class ActivationArguments private constructor(private val bundle: Bundle) {

    fun fromArguments(): Boolean = bundle.getBoolean(KEY_FROM_ARGUMENTS, false)

    fun forceLogout(): Boolean = bundle.getBoolean(KEY_FORCE_LOGOUT, false)

    companion object {
        const val KEY_FROM_ARGUMENTS = "from_arguments"
        const val KEY_FORCE_LOGOUT = "force_logout"

        fun from(bundle: Bundle): ActivationArguments = ActivationArguments(bundle)
    }
}
