package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на сохранение комментария к устройству. Returned unwrapped: [code] 200 means saved,
 * 4057 a comment that is too long; [msg] describes any error.
 */
data class DeviceComment(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String
)
