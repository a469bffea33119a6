/*
 * Holds a saved session, with createdAt set by BaseRepository from the current epoch milliseconds.
 * It also holds a Gson serializer that writes it to JSON under the SerializedName keys and reads
 * it back.
 */
package com.lorranix.omegatvb2c.domain.session

import com.google.gson.Gson
import prefs.ValueSerializer
import com.google.gson.annotations.SerializedName

data class B2CSession(
    @SerializedName("phone") val phone: Long,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("createdAt") val createdAt: Long
) {

    class B2CSessionSerializer : ValueSerializer<B2CSession> {

        private var gson = Gson()

        override fun serialize(obj: B2CSession): String = gson.toJson(obj)

        /**
         * Gson returns null for a null input string, so a missing stored value gives a null
         * session.
         */
        override fun deserialize(serializedObject: String?): B2CSession? {
            return gson.fromJson(serializedObject, B2CSession::class.java)
        }
    }
}
