/*
 * Pairs a public key with a token and converts the pair to and from JSON with Gson through the
 * nested serializer, which stores the fields under the keys "a" and "b".
 */
package com.lorranix.omegatv.auth.domain.internal

import com.google.gson.Gson
import prefs.ValueSerializer
import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("a")
    var publicKey: String?,
    @SerializedName("b")
    var token: String?,
) {
    fun isValid(): Boolean {
        // Both fields must be non-null and non-empty.
        return !publicKey.isNullOrEmpty() && !token.isNullOrEmpty()
    }

    fun clear() {
        publicKey = null
        token = null
    }

    class Serializer : ValueSerializer<AccessToken> {
        private val gson = Gson()

        override fun serialize(accessToken: AccessToken): String = gson.toJson(accessToken)

        override fun deserialize(string: String?): AccessToken? = gson.fromJson(string, AccessToken::class.java)
    }
}
