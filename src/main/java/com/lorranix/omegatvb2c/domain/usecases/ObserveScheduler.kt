package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Tariff

/**
 * Order in which tariffs are offered: cheapest monthly price first, then by more channels.
 */
class ObserveScheduler : Comparator<Tariff> {
    override fun compare(first: Tariff, second: Tariff): Int {
        val byPrice = first.pricePerMonth.compareTo(second.pricePerMonth)
        return if (byPrice != 0) byPrice else second.countChannel.compareTo(first.countChannel)
    }
}
