/*
 * Describes one subtitle track as Gson reads it. Every field is nullable, so a missing JSON key
 * leaves that field null. The language arrives in several forms, each under its own key, and none
 * is derived from another.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Subtitle {
    @Expose
    @SerializedName("index")
    var index: Int? = null

    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("display_name")
    var displayName: String? = null

    @Expose
    @SerializedName("lang")
    var lang: String? = null

    @Expose
    @SerializedName("lang_iso_639_1")
    var langIso6391: String? = null

    @Expose
    @SerializedName("lang_tag")
    var langTag: String? = null

    @Expose
    @SerializedName("lang_original")
    var langOriginal: String? = null
}
