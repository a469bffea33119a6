package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Both lists default to an empty ArrayList, so omitting either argument yields an empty list,
 * never null.
 */
data class DeviceListResponse(
    @c_2("devices")
    val listDevices: List<DeviceResponse> = ArrayList(),

    @c_2("playlists")
    val playlists: List<PlaylistResponse> = ArrayList()
)
