/*
 * Describes one device from the "devices" list: its uniq value, model, last IP, two Long
 * timestamps and an optional comment.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * activationDate is read from the "activation_data" key, and comment stays null when absent.
 */
data class DeviceResponse(
    @SerializedName("uniq")
    val uniq: String,
    @SerializedName("activation_data")
    val activationDate: Long,
    @SerializedName("model")
    val model: String,
    @SerializedName("last_activation")
    val lastActivation: Long,
    @SerializedName("last_ip")
    val lastIp: String,
    @SerializedName("comment")
    val comment: String? = null
)
