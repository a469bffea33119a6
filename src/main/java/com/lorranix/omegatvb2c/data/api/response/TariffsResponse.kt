package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * listChannelIds is paired with the key "channel_ids"; every other property name matches its key.
 */
data class TariffsResponse(
    @c_2("id")
    val id: Int,
    @c_2("name")
    val name: String,
    @c_2("type")
    val type: String,
    @c_2("channel_ids")
    val listChannelIds: List<Int>
)
