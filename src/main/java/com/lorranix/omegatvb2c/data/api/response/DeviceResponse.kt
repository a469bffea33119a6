package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Only comment is nullable, defaulting to null; every other field must be supplied.
 */
data class DeviceResponse(
    @c_2("uniq")
    val uniq: String,
    @c_2("activation_data")
    val activationDate: Long,
    @c_2("model")
    val model: String,
    @c_2("last_activation")
    val lastActivation: Long,
    @c_2("last_ip")
    val lastIp: String,
    @c_2("comment")
    val comment: String? = null
)
