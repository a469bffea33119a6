/*
 * Gson-mapped error payload whose type string is matched against the region-limit, paused and
 * no-promo constants.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.SerializedName

class TypeError {
    @SerializedName("type")
    var type: String = ""

    companion object {
        const val LIMITED_BY_REGION = "limited_by_region"
        const val PAUSED = "paused"
        const val NO_PROMO = "no_promo"
    }
}
