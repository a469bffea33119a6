/*
 * Gson model of one audio track read from JSON. It holds display and language names, language
 * codes, source, index, id, and the active and subtitle-required flags. Every field is nullable
 * and stays null when its key is absent.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AudioTrack {
    @SerializedName("display_name")
    @Expose
    var displayName: String? = null

    @SerializedName("is_active")
    @Expose
    var isActive: Boolean? = null

    @SerializedName("lang")
    @Expose
    var lang: String? = null

    @SerializedName("lang_iso_639_1")
    @Expose
    var langIso6391: String? = null

    @SerializedName("lang_original")
    @Expose
    var langOriginal: String? = null

    @SerializedName("lang_tag")
    @Expose
    var langTag: String? = null

    @SerializedName("src")
    @Expose
    var src: String? = null

    @SerializedName("index")
    @Expose
    var index: Int? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("require_subtitles")
    @Expose
    var requireSubtitles: Boolean? = null
}
