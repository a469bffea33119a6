package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import com.lorranix.omegatvb2c.domain.model.Tariff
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

    /** The tariffs as the list shows them: a copy, in the order the server gave them. */
    fun mapToDomain(tariffs: List<Tariff>): List<Tariff> = tariffs.toList()

    /** Blocked tariffs are not offered on the list. */
    fun filterVisible(tariffs: List<Tariff>): List<Tariff> = tariffs.filterNot { it.isBlocked }

    private companion object {
        const val BASE_TARIFF_ID = 1
    }
}
