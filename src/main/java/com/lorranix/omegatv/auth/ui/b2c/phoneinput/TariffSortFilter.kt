/*
 * Mapping step for tariff loading that keeps a fixed set of ids, ordered by PriceComparator; an
 * input with none of those ids gives an empty list.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.domain.model.TariffInfo

object TariffSortFilter : Function1<List<TariffInfo>, List<TariffInfo>> {
    // Keeps only tariffs 1, 2 and 8, cheapest first
    override fun invoke(tariffs: List<TariffInfo>): List<TariffInfo> {
        return tariffs
            .filter {
                it.id == 1 || it.id == 2 || it.id == 8
            }
            .sortedWith(PriceComparator())
    }
}
