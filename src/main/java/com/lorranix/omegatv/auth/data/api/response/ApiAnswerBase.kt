package com.lorranix.omegatv.auth.data.api.response

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every auth answer as it was received, kept in the `ApiAnswerBase` table of the auth database
 * (company, type error and promo are stored as JSON by the DAO's converters).
 */
@Entity
class ApiAnswerBase {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var errorCode: Int? = null

    var errorMsg: String? = null

    var interval: Int? = null

    var uniq: String? = null

    var token: String? = null

    var company: Company? = null

    var typeError: TypeError? = null

    var isResponseSuccessful: Boolean? = null

    var playlistUrl: String? = null

    var epgBaseUrl: String? = null

    var playlistToken: String? = null

    var customCdn: String? = null

    var event: String = ""

    var timeshiftCdn: String? = null

    var clientIP: String? = null

    var promo: Promo? = null
}
