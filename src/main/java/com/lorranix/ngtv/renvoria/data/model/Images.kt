package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model of the image set of a sibling video (Next). Absent keys stay null.
 */
class Images {
    @Expose
    @SerializedName("small")
    var small: String? = null

    @Expose
    @SerializedName("big")
    var big: String? = null

    @Expose
    @SerializedName("fullscreen")
    var fullscreen: String? = null
}
