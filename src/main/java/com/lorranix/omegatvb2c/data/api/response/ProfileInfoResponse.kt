/*
 * Holds a profile payload that Gson fills from JSON, with each property bound to its snake_case
 * key through @SerializedName, and nested personal data, tariff info and financial log entries.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only mysteryMigrate is nullable, and balance, firstEnter and hasActiveTariff are typed as
 * strings.
 */
data class ProfileInfoResponse(
    @SerializedName("personal_data")
    val personalData: ProfilePersonalData,
    @SerializedName("tarif_info_user")
    val tarifInfoUser: TarifInfoUser,
    @SerializedName("balance")
    val balance: String,
    @SerializedName("fin_log")
    val finLogList: List<FinLog>,
    @SerializedName("web_url")
    val webUrl: String,
    @SerializedName("first_enter")
    val firstEnter: String,
    @SerializedName("mystery")
    val mysteryMigrate: String?,
    @SerializedName("has_active_tariff")
    val hasActiveTariff: String,
    @SerializedName("uid")
    val uid: String,
)
