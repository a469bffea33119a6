/*
 * License text with its language, where toString yields only the content and infoNull returns a
 * Null subclass whose two strings are both empty.
 */
package com.lorranix.omegatv.auth.domain.model

import com.google.gson.annotations.SerializedName

open class LicenseInfo(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("content")
    val content: String
) {
    override fun toString(): String {
        return content
    }

    class Null : LicenseInfo("", "")

    companion object {
        @JvmStatic
        fun infoNull(): LicenseInfo = Null()
    }
}
