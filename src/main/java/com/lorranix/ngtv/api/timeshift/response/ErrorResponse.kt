/*
 * Gson reads the JSON "code" and "msg" fields into this error holder.
 */
package com.lorranix.ngtv.api.timeshift.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code")
    val errorCode: Int,
    @SerializedName("msg")
    val message: String
)
