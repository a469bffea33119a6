/*
 * Pairs lists of devices and playlists; since every parameter has a default, a missing key leaves
 * that list empty.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class DeviceListResponse(
    @SerializedName("devices")
    val listDevices: List<DeviceResponse> = ArrayList(),

    @SerializedName("playlists")
    val playlists: List<PlaylistResponse> = ArrayList()
)
