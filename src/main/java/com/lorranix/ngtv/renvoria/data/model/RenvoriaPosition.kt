/*
 * Holds the saved state for one video, serialized by Gson: favorite time, seen flag and values,
 * chosen season and episode, language and aspect ratio. create builds a fresh instance from a
 * VideoItem. copy feeds the current values back through create. favoritesBoolean and progress are
 * computed from the stored numbers.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.exoplayer.video.AspectRatio

class RenvoriaPosition {
    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("video_item")
    var videoItem: VideoItem = VideoItem.Null

    @Expose
    @SerializedName("favorites")
    var favorites: Long = 0

    @Expose
    @SerializedName("seen")
    var seen: Boolean = false

    @Expose
    @SerializedName("seen_date")
    var seenDate: Long = 0

    @Expose
    @SerializedName("seen_dot")
    var seenDot: Long = 0

    @Expose
    @SerializedName("season")
    var season: Int = 0

    @Expose
    @SerializedName("seasons")
    var seasons: ArrayList<Int> = ArrayList()

    @Expose
    @SerializedName("seria")
    var seria: Int = 0

    @Expose
    @SerializedName("series")
    var series: ArrayList<Int> = ArrayList()

    @Expose
    @SerializedName("blocked")
    var blocked: Boolean = false

    @Expose
    @SerializedName("last_position")
    var lastPosition: Boolean = false

    @Expose
    @SerializedName("language_select")
    var languageSelect: String = ""

    @Expose
    @SerializedName("aspect_ratio")
    var aspectRatio: AspectRatio = AspectRatio.HORIZONTAL

    @Expose
    @SerializedName("duration_video")
    var durationVideoSec: Long? = null


    /**
     * Passes every field except id through create, which derives id again from videoItem.id. The
     * seasons and series lists are the same instances, not copies, so changing one changes both.
     */
    fun copy(): RenvoriaPosition {
        return RenvoriaPosition().create(
            videoItem,
            favorites,
            seen,
            seenDate,
            seenDot,
            season,
            seasons,
            seria,
            series,
            lastPosition,
            languageSelect,
            aspectRatio,
            durationVideoSec,
            blocked
        )
    }

    /**
     * Ignores the receiver's own fields and returns a new object. It throws NullPointerException
     * when videoItem.id is null and stores a null languageSelect as an empty string.
     */
    fun create(
        videoItem: VideoItem,
        favorites: Long = 0L,
        seen: Boolean = false,
        seenDate: Long = System.currentTimeMillis(),
        seenDot: Long = 0L,
        season: Int,
        seasons: ArrayList<Int>,
        seria: Int,
        series: ArrayList<Int>,
        lastPosition: Boolean = false,
        languageSelect: String?,
        aspectRatio: AspectRatio = AspectRatio.HORIZONTAL,
        durationVideoSec: Long? = null,
        blocked: Boolean
    ): RenvoriaPosition {
        val position = RenvoriaPosition()
        position.id = videoItem.id!!
        position.videoItem = videoItem
        position.favorites = favorites
        position.seen = seen
        position.seenDate = seenDate
        position.seenDot = seenDot
        position.season = season
        position.seasons = seasons
        position.seria = seria
        position.series = series
        position.lastPosition = lastPosition
        position.languageSelect = languageSelect ?: ""
        position.aspectRatio = aspectRatio
        position.durationVideoSec = durationVideoSec
        position.blocked = blocked

        return position
    }

    /**
     * favorites holds the time in milliseconds when the video was marked, or 0 when not, so any
     * positive value reads as true.
     */
    var favoritesBoolean: Boolean get() = favorites > 0

        set(value) {
        favorites = if (value) System.currentTimeMillis() else 0L
    }

    /**
     * Null below 5000 seenDot. Otherwise it is seenDot divided by the duration plus one, with the
     * duration defaulting to 7200 s. For example, seenDot 3,600,000 with no duration gives
     * 3,600,000 / 7201 = 499.
     */
    val progress: Int? get() {
        if (seenDot < 5000L) return null
        val dur = (durationVideoSec ?: (2 * 60L * 60L)) + 1
        return (seenDot / (dur)).toInt()
    }

    fun getVideoItemInitialized(): Boolean {
        return videoItem != VideoItem.Null
    }
}
