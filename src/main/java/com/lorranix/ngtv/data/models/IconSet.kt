package com.lorranix.ngtv.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Icon URLs of a playlist category, as the playlist's "icon" object sends them: sd for ordinary
 * screens, uhd for 4K screens. Either may be missing.
 */
data class IconSet(
    @SerializedName("sd")
    val sd: String? = null,
    @SerializedName("uhd")
    val uhd: String? = null
) : Serializable
