package com.lorranix.omegatv.auth.ui.b2c.welcome

import com.google.gson.annotations.SerializedName

/**
 * Support contacts shown on the auth screens, stored as JSON under AppPreferences.supportInfoKey:
 * the support phone first, the support mail (or a second line of text) second.
 */
data class SupportInfo(
    @SerializedName("phone")
    val primaryText: String,
    @SerializedName("mail")
    val secondaryText: String
) {
    /** The detail line of a welcome text block: the support phone. */
    val detail: String
        get() = primaryText

    /** The title line of a welcome text block: the support mail. */
    val title: String
        get() = secondaryText

    /** The line under the title on the tariff selection screen: the support phone. */
    val subtitle: String
        get() = primaryText
}

/** The same stored support contacts, read as the texts of the welcome block. */
typealias WelcomeTexts = SupportInfo
