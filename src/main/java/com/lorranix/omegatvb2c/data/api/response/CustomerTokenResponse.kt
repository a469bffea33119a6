/*
 * Wraps a reply with a numeric code, a message read from the "msg" key, and a nested
 * CustomerTokenRes under "response".
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class CustomerTokenResponse(@SerializedName("code") val code : Int,
                                 @SerializedName("msg") val message : String,
                                 @SerializedName("response") val customerTokenRes: CustomerTokenRes)
