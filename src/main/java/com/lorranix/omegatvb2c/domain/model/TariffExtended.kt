package com.lorranix.omegatvb2c.domain.model

/**
 * One row of the tariff list (TariffAdapter2): a tariff card with the texts worked out for it, or a
 * section header ([HeaderTariffExtended]).
 * @property tariff the tariff the card shows; null for a header row
 * @property description the line under the name (the promo period, or blocked)
 * @property additionalInfo the line under the price (paid days left on the current tariff)
 * @property whiteTextStyle the card is drawn highlighted (the current tariff) and takes the
 * highlighted text colour
 */
open class TariffExtended(
    val tariff: Tariff?,
    val id: Int,
    val name: String,
    val pricePerMonth: Float,
    val countChannel: Int,
    val countChannelHD: Int,
    val daysPromo: Int,
    val isCurrent: Boolean,
    val description: String?,
    val additionalInfo: String?,
    val whiteTextStyle: Boolean
)

/** A section header row ("current tariff" / "other tariffs"); [textId] is its string resource. */
class HeaderTariffExtended(val textId: Int) :
    TariffExtended(null, 0, "", 0f, 0, 0, 0, false, null, null, false)
