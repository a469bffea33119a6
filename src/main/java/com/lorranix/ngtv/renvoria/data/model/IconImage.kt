package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model where any missing key leaves the field null.
 */
class IconImage {
    @Expose
    @SerializedName("size")
    var size: String? = null

    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null
}
