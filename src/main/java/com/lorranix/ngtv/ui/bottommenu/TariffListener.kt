package com.lorranix.ngtv.ui.bottommenu

/** Told when the portrait home menu opens its tariffs page. */
interface TariffListener {
    fun onTariffsOpened()
}
