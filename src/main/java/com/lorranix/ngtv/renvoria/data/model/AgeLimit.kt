/*
 * Gson model of one age-limit option: its id, title, maximum age and backdrop autoplay flag. Each
 * field stays null when its key is missing.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgeLimit{
    @SerializedName("backdrop_autoplay")
    @Expose
    var backdropAutoplay: Boolean? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("max_age")
    @Expose
    var maxAge: Int? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
