/*
 * Orders tariffs by ascending monthly price, so sorting with it puts the cheapest first.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.domain.model.TariffInfo

class PriceComparator : Comparator<TariffInfo> {
    override fun compare(a: TariffInfo, b: TariffInfo): Int {
        return compareValues(a.pricePerMonth, b.pricePerMonth)
    }
}
