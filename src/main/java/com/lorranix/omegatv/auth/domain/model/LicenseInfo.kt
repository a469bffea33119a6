package com.lorranix.omegatv.auth.domain.model

import s6.c_2

open class LicenseInfo(
    @c_2("lang")
    val lang: String,
    @c_2("content")
    val content: String
) {
    override fun toString(): String {
        return content
    }

    /**
     * Empty placeholder whose toString() returns an empty string.
     */
    class Null : LicenseInfo("", "")

    companion object {
        @JvmStatic
        fun infoNull(): LicenseInfo = Null()
    }
}
