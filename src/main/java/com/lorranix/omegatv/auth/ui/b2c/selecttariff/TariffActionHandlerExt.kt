package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import com.lorranix.omegatvb2c.domain.model.TariffExtended

/** A click on a tariff card hands the card's tariff on; header rows carry none and are ignored. */
fun TariffActionHandler.onTariffSelected(tariff: TariffExtended) {
    tariff.tariff?.let { onTariffSelected(it) }
}
