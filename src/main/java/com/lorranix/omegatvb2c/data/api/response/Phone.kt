/*
 * Holds one phone number, read from the JSON key "phone" as a Long.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class Phone(
    @SerializedName("phone")
    val phone: Long
)
