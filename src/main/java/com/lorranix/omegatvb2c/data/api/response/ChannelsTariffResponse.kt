/*
 * Gson model bundling three lists from one reply: tariffs under the key tarifs, channels as
 * ChannelInfoResponse, and genres.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class ChannelsTariffResponse(

        @SerializedName("tarifs") val tariffsResponse: List<TariffsResponse>,
        @SerializedName("channels") val channels: List<ChannelInfoResponse>,
        @SerializedName("genres") val genres: List<GenreResponse>

)
