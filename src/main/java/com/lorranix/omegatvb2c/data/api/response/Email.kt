package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/** One e-mail address of the account's personal data. */
data class Email(
    @SerializedName("email")
    val email: String
)
