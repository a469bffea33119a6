/*
 * Holds one genre as Gson parses it; @SerializedName binds each JSON key to a property, and the
 * key "icon" fills the property icons.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class GenreResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("names")
    val names: HashMap<String, String>,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("icon")
    val icons: IconSetResponse
)
