package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Flags such as firstEnter and hasActiveTariff, and the balance, are typed as String rather than
 * Boolean or number. mysteryMigrate is the only nullable field.
 */
data class ProfileInfoResponse(
    @c_2("personal_data")
    val personalData: ProfilePersonalData,
    @c_2("tarif_info_user")
    val tarifInfoUser: TarifInfoUser,
    @c_2("balance")
    val balance: String,
    @c_2("fin_log")
    val finLogList: List<FinLog>,
    @c_2("web_url")
    val webUrl: String,
    @c_2("first_enter")
    val firstEnter: String,
    @c_2("mystery")
    val mysteryMigrate: String?,
    @c_2("has_active_tariff")
    val hasActiveTariff: String,
    @c_2("uid")
    val uid: String,
)
