/*
 * Person roles parsed by Gson from upper-case JSON strings, each carrying a string resource for
 * its label.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tv.hls.omegatv.box.R

/**
 * No constant passes an argument, so every one uses the default text_director resource.
 */
enum class PersonType(val nameResId: Int = R.string.text_director) {
    @Expose
    @SerializedName("ROLE")
    ROLE,

    @Expose
    @SerializedName("SCENARIO")
    SCENARIO,

    @Expose
    @SerializedName("PRODUCER")
    PRODUCER,

    @Expose
    @SerializedName("ARTIST")
    ARTIST,

    @Expose
    @SerializedName("COMPOSER")
    COMPOSER,

    @Expose
    @SerializedName("OPERATOR")
    OPERATOR,

    @Expose
    @SerializedName("DIRECTOR")
    DIRECTOR,

    @Expose
    @SerializedName("ASSEMBLY")
    ASSEMBLY;
}
