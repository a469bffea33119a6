package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Property names keep the snake_case keys, matching the strings passed to SerializedName.
 */
data class CustomerTokenRes(@SerializedName("billing_token") val billing_token : String,
                            @SerializedName("phone") val phone : String)
