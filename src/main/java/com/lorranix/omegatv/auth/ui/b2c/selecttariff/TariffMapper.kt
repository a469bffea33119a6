package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import tv.hls.omegatv.box.R

/**
 * How a tariff card looks: which tariff is the promo one (the base tariff, id 1) and which card
 * background each tariff gets.
 */
class TariffMapper {

    fun isPromoTariff(tariffId: Int): Boolean = tariffId == BASE_TARIFF_ID

    /**
     * The base tariff keeps the plain card; the others get the premium card, or the Renvoria one
     * when Renvoria films come with them. A selected card is highlighted.
     */
    fun getBackgroundRes(tariffId: Int, renvoriaEnabled: Boolean, selected: Boolean): Int = when {
        selected -> R.drawable.auth_tariff_bg_selected
        tariffId == BASE_TARIFF_ID -> R.drawable.auth_tariff_bg_base
        renvoriaEnabled -> R.drawable.auth_tariff_bg_renvoria
        else -> R.drawable.auth_tariff_bg_premium
    }

    private companion object {
        const val BASE_TARIFF_ID = 1
    }
}
