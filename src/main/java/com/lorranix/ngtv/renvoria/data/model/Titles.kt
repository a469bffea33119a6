/*
 * Groups the series, season and original title strings read from JSON. Each one stays null when
 * its key is absent.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Titles {
    @Expose
    @SerializedName("series")
    var series: String? = null

    @Expose
    @SerializedName("season")
    var season: String? = null

    @Expose
    @SerializedName("original")
    var original: String? = null
}
