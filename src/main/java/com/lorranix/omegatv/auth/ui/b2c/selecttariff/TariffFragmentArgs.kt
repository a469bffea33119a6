package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the tariff selection screen (SelectTariffFragment), under the keys the auth
 * navigation's action to it writes (AuthNavigation.toSelectTariff): free_tariff, from_device_manager
 * and currentPrice.
 * @property restoreSession the TV session was just saved locally and the screen restores it
 * @property backOnly the screen offers only going back (opened from the device manager)
 * @property amount the current monthly price; non-zero hides the free option
 */
data class TariffFragmentArgs(
    val restoreSession: Boolean = false,
    val backOnly: Boolean = false,
    val amount: Float = 0.0f
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("free_tariff", restoreSession)
        putBoolean("from_device_manager", backOnly)
        putFloat("currentPrice", amount)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TariffFragmentArgs {
            bundle.classLoader = TariffFragmentArgs::class.java.classLoader
            return TariffFragmentArgs(
                restoreSession = bundle.getBoolean("free_tariff", false),
                backOnly = bundle.getBoolean("from_device_manager", false),
                amount = bundle.getFloat("currentPrice", 0.0f)
            )
        }
    }
}
