/*
 * Describes one guide entry whose startAt and stopAt are epoch seconds, with Gson filling the
 * fields marked by @Expose. Derived properties convert these times to milliseconds, test them
 * against the clock and build a display title, while equality rests on id plus the time window.
 * Archive playback depends on a flag, the start time and a retention window together.
 */
package com.lorranix.ngtv.data.models.epg

import android.content.Context
import app.util.TimeFormatUtils
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Program {

    /**
     * canPlayRecordProgram stays false unless this is set to true.
     */
    var isCanHasRecordProgram: Boolean = false

    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("prog_id")
    var programId: Int = 0

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("title_part")
    var titlePart: String? = null

    @Expose
    @SerializedName("start_at")
    var startAt: Long = 0

    @Expose
    @SerializedName("stop_at")
    var stopAt: Long = 0

    var channelId: Int = 0

    /**
     * Held in seconds; offsetProgressMs multiplies in Int arithmetic, so values above 2,147,483
     * seconds wrap.
     */
    var offsetProgress = 0

    var isFilmOnTv = false
    var isShows = false

    @Expose
    @SerializedName("detail")
    var detailUrl: String? = null
    var mediatekaProgram: MediatekaProgram? = null

    // one week in seconds
    var storageTimeSec: Long = 604800L


    /**
     * Inclusive at both ends: with startAt 1000 and stopAt 2000, a clock of 2000 seconds still
     * counts as current.
     */
    val isCurrent: Boolean
        get() {
            val currentTime = System.currentTimeMillis() / 1000
            return currentTime <= this.stopAt && this.startAt <= currentTime
        }

    /**
     * True only before the start; a finished program is not unavailable.
     */
    val isUnavailable: Boolean
        get() {
            val currentTime = System.currentTimeMillis() / 1000
            return currentTime < startAt
        }

    val startAtMillis: Long
        get() = this.startAt * 1000

    val stopAtMillis: Long
        get() = this.stopAt * 1000

    val durationMs: Long
        get() = duration * 1000

    val offsetProgressMs: Int
        get() = offsetProgress * 1000


    override fun toString(): String {
        return "Program{" +
                "id=" + id +
                ", programId=" + programId +
                ", title='" + title + '\''.toString() +
                ", titlePart='" + titlePart + '\''.toString() +
                ", startAt=" + startAt +
                ", stopAt=" + stopAt +
                ", duration=" + duration +
                ", detailUrl='" + detailUrl +
                "" + isFilmOnTv + "', isShows='" +
                isShows + '\''.toString() +
                ", mediateka='" + mediatekaProgram + '\''.toString() +
                ", storageTimeSec='" + storageTimeSec + '\''.toString() +
                '}'
    }

    /**
     * In seconds; negative when stopAt comes before startAt, and durationMs carries that sign
     * over.
     */
    val duration: Long
        get() = this.stopAt - this.startAt

    /**
     * Compares only id, startAt and stopAt, so entries that differ in title or programId are
     * equal; because of the exact-class check, a subclass instance never equals a plain Program.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o == null || javaClass != o.javaClass) return false

        val program = o as Program
        if (this.id != program.id) return false
        if (this.startAt != program.startAt) return false
        return this.stopAt == program.stopAt
    }

    /**
     * Mixes the same three fields that equals compares, so equal programs get the same hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + startAt.hashCode()
        result = 31 * result + stopAt.hashCode()
        return result
    }

    fun getFullName(): String? {
        // For films, the bare title is used; otherwise a non-blank part is appended after a space,
        // so title News and part Evening give News Evening.
        return if (titlePart == null || titlePart!!.isBlank() || isFilmOnTv) title else "$title $titlePart"
    }

    /**
     * Renamed on the JVM because this getter would otherwise clash with the getFullName function.
     */
    val fullName: String?
        @JvmName("fullNameValue") get() = getFullName()

    /**
     * Builds the start's date and weekday name, then the start and stop times joined by a dash,
     * all from millisecond values.
     */
    fun timeRecord(context: Context): String {
        return (TimeFormatUtils.formatDate(startAtMillis, "")
                + " " + TimeFormatUtils.getDayOfWeekName(startAtMillis)
                + " "
                + TimeFormatUtils.formatDateTime(startAtMillis, context)
                + "-"
                + TimeFormatUtils.formatDateTime(stopAtMillis, context))
    }

    /**
     * Needs the flag, a start already in the past and a start inside the retention window. With a
     * clock of 1,000,000 seconds and the default 604800, startAt must lie between 395,200 and
     * 1,000,000, both exclusive.
     */
    fun canPlayRecordProgram(): Boolean {
        return this.isCanHasRecordProgram
                && startAtMillis < System.currentTimeMillis()
                && this.startAt > System.currentTimeMillis() / 1000 - storageTimeSec
    }
}
