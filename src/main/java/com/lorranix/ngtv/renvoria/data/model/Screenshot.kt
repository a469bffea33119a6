/*
 * Gson model of a screenshot with small and big string fields, null when absent.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Screenshot {
    @Expose
    @SerializedName("small")
    var small: String? = null

    @Expose
    @SerializedName("big")
    var big: String? = null
}
