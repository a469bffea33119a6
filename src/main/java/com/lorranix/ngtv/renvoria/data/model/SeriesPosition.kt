/*
 * Holds a saved viewing position for one episode of a series, mapped to JSON keys through Gson's
 * @SerializedName. It also derives a progress value and offers a helper that builds a filled-in
 * instance.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SeriesPosition {
    @Expose
    @SerializedName("id_video")
    var idVideo: Int = 0

    @Expose
    @SerializedName("id_series")
    var idSeries: Int = 0

    @Expose
    @SerializedName("season")
    var season: Int = 0

    @Expose
    @SerializedName("series")
    var series: Int = 0

    @Expose
    @SerializedName("language_select")
    var languageSelect: String? = null

    @Expose
    @SerializedName("seen_date")
    var seenDate: Long = 0

    @Expose
    @SerializedName("seen_dot")
    var seenDot: Long = 0

    @Expose
    @SerializedName("duration_video")
    var durationVideoSec: Long? = null

    /**
     * Null until seenDot reaches 5000. Past that, it is seenDot divided by the duration plus one,
     * truncated to Int, with 7200 used when the duration is null. Example: seenDot 60000 with no
     * duration gives 60000 / 7201 = 8. The +1 also keeps a zero duration from dividing by zero.
     */
    val progress: Int? get() = if(seenDot < 5000) null else (seenDot / ((durationVideoSec ?: 7200L) + 1)).toInt()

    /**
     * Returns a new instance and leaves the receiver unchanged. liveDurationSec is stored in
     * durationVideoSec, and seenDate defaults to the current epoch milliseconds.
     */
    fun create(idSeries: Int,
               idVideo: Int,
               languageSelect: String? = null,
               season: Int = 0,
               series: Int = 0,
               seenDate: Long = System.currentTimeMillis(),
               seenDot: Long = 0,
               liveDurationSec: Long? = null
    ) = SeriesPosition().apply {
        this.idSeries = idSeries
        this.idVideo = idVideo
        this.languageSelect = languageSelect
        this.season = season
        this.series = series
        this.seenDate = seenDate
        this.seenDot = seenDot
        this.durationVideoSec = liveDurationSec
    }
}
