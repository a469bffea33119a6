package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import com.lorranix.omegatvb2c.domain.model.Tariff

/**
 * List helpers of the tariff screens (the paid-channel panel and the tariff choice): which
 * tariffs are offered, and in what order.
 */
class UtilsTariffs {

    /** The tariffs as a list offers them: blocked ones are left out (TariffMapper). */
    fun mapTariffs(tariffs: List<Tariff>): List<Tariff> {
        val mapper = TariffMapper()
        return mapper.filterVisible(mapper.mapToDomain(tariffs))
    }

    /** Cheapest first, by monthly price; tariffs of equal price keep their order. */
    fun sortByPrice(tariffs: List<Tariff>): List<Tariff> = tariffs.sortedBy { it.pricePerMonth }
}
