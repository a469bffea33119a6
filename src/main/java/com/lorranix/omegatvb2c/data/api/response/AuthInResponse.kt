/*
 * Gson model whose only field, tempId, is read from the JSON key tempid.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class AuthInResponse(

        @SerializedName("tempid")
        val tempId: String

)
