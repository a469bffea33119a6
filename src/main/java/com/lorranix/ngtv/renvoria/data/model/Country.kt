/*
 * Country record mapped by Gson; each field is nullable and stays null when the JSON leaves out
 * its key.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Country {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("title_plural")
    @Expose
    var titlePlural: String? = null

    @SerializedName("code")
    @Expose
    var code: String? = null
}
