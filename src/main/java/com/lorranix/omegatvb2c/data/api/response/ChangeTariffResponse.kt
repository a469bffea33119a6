/*
 * Gson model in which the JSON key tarif_diff fills tariffDiff as an Int.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class ChangeTariffResponse(

        @SerializedName("tarif_diff")
        val tariffDiff: Int

)
