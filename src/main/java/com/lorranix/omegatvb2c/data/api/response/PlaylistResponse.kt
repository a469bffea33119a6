/*
 * Gson maps one playlist entry from JSON onto this class, renaming snake_case keys such as
 * user_agent and last_ip.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The key activation_data feeds activationDate, and both activation times are Longs; only comment
 * is declared nullable.
 */
data class PlaylistResponse (
        @SerializedName("uniq")
        val uniq: String,
        @SerializedName("activation_data")
        val activationDate: Long,
        @SerializedName("model")
        val model: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("user_agent")
        val userAgent: String,
        @SerializedName("last_activation")
        val lastActivation: Long,
        @SerializedName("last_ip")
        val lastIp: String,
        @SerializedName("comment")
        val comment: String? = null
)
