package com.lorranix.omegatv.auth.domain.model

import com.lorranix.core.session.CompanyInfo
import com.lorranix.omegatv.auth.data.api.response.Company
import com.lorranix.omegatv.auth.data.api.response.Promo

/** How the promo period is shown: a big banner, a small one, or paused access. */
enum class TypePromo {
    BIG,
    SMALL,
    PAUSED
}

/**
 * A device's promo period: its kind, how often (seconds) the promo message comes back, and the
 * days left.
 */
data class PromoPeriod(
    val type: TypePromo,
    val intervalShowMessage: Int,
    val daysLeft: Int
)

fun Promo.toPromoPeriod(): PromoPeriod = PromoPeriod(
    type = when (type) {
        Promo.TYPE_SMALL -> TypePromo.SMALL
        Promo.TYPE_PAUSED -> TypePromo.PAUSED
        else -> TypePromo.BIG
    },
    intervalShowMessage = timePromo,
    daysLeft = daysLeft
)

fun Company.toCompanyInfo(): CompanyInfo = CompanyInfo(
    companyId = companyId,
    name = name,
    phones = getContactPhones()?.toList() ?: emptyList(),
    url = url,
    customerToken = customerToken,
    isNew = new,
    isB2C = b2c
)
