package com.lorranix.omegatvb2c.domain.model

import android.content.Context
import tv.hls.omegatv.box.R

/** Turns the tariffs of the B2C API into the rows of the tariff list. */
object TariffUtils {

    @JvmStatic
    fun create(tariffs: List<Tariff>, context: Context): List<TariffExtended> =
        tariffs.map { create(it, context) }

    private fun create(tariff: Tariff, context: Context): TariffExtended {
        val description = when {
            tariff.isBlocked -> context.getString(R.string.tariff_row_blocked)
            tariff.daysPromo > 0 -> context.getString(R.string.tariff_row_promo_days, tariff.daysPromo)
            else -> null
        }
        val additionalInfo =
            if (tariff.isCurrent && tariff.daysLeft > 0) context.getString(R.string.tariff_row_days_left, tariff.daysLeft)
            else null
        return TariffExtended(
            tariff = tariff,
            id = tariff.id,
            name = tariff.name,
            pricePerMonth = tariff.pricePerMonth,
            countChannel = tariff.countChannel,
            countChannelHD = tariff.countChannelHD,
            daysPromo = tariff.daysPromo,
            isCurrent = tariff.isCurrent,
            description = description,
            additionalInfo = additionalInfo,
            whiteTextStyle = tariff.isCurrent
        )
    }
}
