/*
 * Gson model of an approval reply.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Approve {
    @SerializedName("action")
    @Expose
    var action: String? = null

    @SerializedName("playlist")
    @Expose
    var playlists: String? = null

    /**
     * True when the lowercased, trimmed action contains "approved"; a null action gives false.
     */
    fun isApproved(): Boolean = action?.lowercase()?.trim()?.contains("approved") ?: false
}
