package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Image URLs by size. Absent keys stay null after Gson parsing.
 */
class Image {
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
