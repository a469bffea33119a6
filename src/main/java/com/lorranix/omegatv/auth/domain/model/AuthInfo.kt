package com.lorranix.omegatv.auth.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Device fields sent with the last successful auth request, stored in the `AuthInfo` table. Every
 * column is NOT NULL, so a field the request did not carry is kept as an empty string. The id is
 * not generated: rows are inserted with INSERT OR IGNORE, so the first row saved under an id stays.
 */
@Entity
class AuthInfo {
    @PrimaryKey
    var id: Long = 0

    var uniq: String = ""

    var hashMode: String = ""

    var stbUniq: String = ""

    var model: String = ""

    var sn: String = ""

    var macWifi: String = ""

    var companyId: String = ""

    var macEth: String = ""

    var version: String = ""

    var platform: String = ""

    var hash: String = ""

    var info: String = ""
}
