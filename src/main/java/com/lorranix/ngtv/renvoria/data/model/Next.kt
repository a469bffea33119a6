/*
 * Gson model of a linked video: nullable id, titles and images, each left null when its JSON field
 * is absent.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Next {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("titles")
    var titles: Titles? = null

    @Expose
    @SerializedName("images")
    var images: Images? = null
}
