package com.lorranix.omegatv.auth.ui.b2c.starttariff

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the start-tariff dialog, as the navigation action passes them: the tariff's
 * channel and HD channel counts, age rating and price.
 */
data class StartTariffDialogFragmentArgs(
    val channelCount: Int = 0,
    val hdCount: Int = 0,
    val ageRating: Int = 0,
    val price: Int = 0
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("channelCount", channelCount)
        putInt("hdCount", hdCount)
        putInt("ageRating", ageRating)
        putInt("price", price)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartTariffDialogFragmentArgs {
            bundle.classLoader = StartTariffDialogFragmentArgs::class.java.classLoader
            return StartTariffDialogFragmentArgs(
                channelCount = bundle.getInt("channelCount", 0),
                hdCount = bundle.getInt("hdCount", 0),
                ageRating = bundle.getInt("ageRating", 0),
                price = bundle.getInt("price", 0)
            )
        }
    }
}
