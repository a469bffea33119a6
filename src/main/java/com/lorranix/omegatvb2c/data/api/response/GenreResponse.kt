package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * The annotation string "icon" differs from the property name icons.
 */
data class GenreResponse(
    @c_2("id")
    val id: Int,
    @c_2("name")
    val name: String,
    @c_2("names")
    val names: HashMap<String, String>,
    @c_2("priority")
    val priority: Int,
    @c_2("icon")
    val icons: IconSetResponse
)
