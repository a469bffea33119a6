/*
 * Models one media-library program as Gson reads it from the server, with each exposed field bound
 * to a JSON key. Season and episode-list ids are not sent as numbers. They are cut out of the
 * series and seasons URLs, either by the URL setters or by parseSeasonsAndEpisodesId, and the has*
 * flags read those ids. Times arrive in seconds and are converted to milliseconds on demand.
 * toProgram turns the object into an EPG Program that keeps a reference back to it. Equality and
 * hashing use only the ids, start/stop times and the derived season ids, and three singleton
 * subclasses never equal an ordinary program because equals compares classes.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.data.models.epg.Program
import java.io.Serializable
import kotlin.text.Regex

/**
 * Базовый класс объекта все програм
 */
open class MediatekaProgram : Serializable {

    @Expose
    @SerializedName("id")
    var id: Int = ID_NULL

    @Expose
    @SerializedName("prog_id")
    open var programId: Int = ID_NULL

    @Expose
    @SerializedName("prog_part_id")
    var programPartId: Int = ID_NULL

    /**
     * Assigning a URL also sets seasonId, for example a URL containing "series/123/" gives 123.
     * Assigning null keeps the previous seasonId. Gson writes fields directly without calling
     * setters, so after parsing the ids come from parseSeasonsAndEpisodesId.
     */
    @Expose
    @SerializedName("series")
    var seriesUrl: String? = null
        set(url) {
            field = url
            url?.apply {
                seasonId = parseSeriesIdFromUrl(this)
            }
        }

    open var seasonId: Int = ID_NULL

    /**
     * Works like seriesUrl: a URL containing "seasons/42" sets seasonListId to 42, and null leaves
     * it unchanged.
     */
    @Expose
    @SerializedName("seasons")
    var seasonsUrl: String? = null
        set(url) {
            field = url
            url?.apply {
                seasonListId = parseSeasonsIdFromUrl(this)
            }
        }

    open var seasonListId: Int = ID_NULL

    @Expose
    @SerializedName("episode")
    var episode: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("title_part")
    var titlePart: String? = null

    @Expose
    @SerializedName("title_sub")
    var titleSub: String? = null

    @Expose
    @SerializedName("year")
    var year: String? = null

    @Expose
    @SerializedName("start_at")
    var startAt: Long = 0

    @Expose
    @SerializedName("stop_at")
    var stopAt: Long = 0

    /**
     * startAt is in seconds, so 1700 becomes 1700000 ms.
     */
    fun getStartAtMillis(): Long = startAt * 1000

    fun getStopAtMillis(): Long = stopAt * 1000

    @Expose
    @SerializedName("channel")
    var channel: Channel? = null

    /**
     * An explicitly assigned id wins; otherwise the channel's id is used, and the result is null
     * when neither exists.
     */
    var channelId: Int? = null
        get() = field ?: channel?.id

    @Expose
    @SerializedName("ts_offset")
    var tsOffset: Int = 0

    @Expose
    @SerializedName("detail")
    var detailUrl: String? = null

    @Expose
    @SerializedName("poster")
    var poster: String? = null

    @Expose
    @SerializedName("imdb_rate")
    var ratingImdb: Float? = null

    @Expose
    @SerializedName("kinopoisk_rate")
    var ratingKinopoisk: Float? = null

    /**
     * The initializer reads startAt while the object is being built, when it is still 0, so the
     * default is 604800 unless the JSON supplies a value.
     */
    @Expose
    @SerializedName("timeAvailable")
    open var timeAvailableSec: Long = startAt + 604800L

    var isPaidContent: Boolean = false

    /**
     * Clamped into 200..800 by the setter, so 1000 is stored as 800, 150 as 200, and 500
     * unchanged.
     */
    var maxHeightPoster = 800
        set(value) {
            field = when {
                value > 800 -> 800
                value < 200 -> 200
                value == 0 -> 300
                else -> value
            }
        }

    @Expose
    @SerializedName("timeFlag")
    var timeFlagAddToWatchedMe: Long = 0

    @Expose
    @SerializedName("categoryId")
    var categoryId: Int = 0

    var quality: Quality = Quality.SD

    var storageTimeSec: Long = 604800L

    /**
     * For a title "Show" and titlePart "2" this gives "Show 2". A blank part returns the bare
     * title, which may be null.
     */
    fun getFullName(): String? {
        return if (this.titlePart.isNullOrBlank()) {
            this.title
        } else {
            "${this.title} ${this.titlePart}"
        }
    }

    /**
     * Prefers the text between double quotes, then the text between « and ». Each `.*` is greedy,
     * so with several quotes it runs from the first to the last. For example, Film "Name" gives
     * Name. Blank matches fall through, and a null title yields "".
     */
    fun getFullNameWithoutType(): String {
        Regex("(?<=\\\").*(?=\\\")")
            .find(this.title ?: "")
            ?.value
            ?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
        Regex("(?<=\\«).*(?=\\»)")
            .find(this.title ?: "")
            ?.value
            ?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
        return this.title ?: ""
    }

    /**
     * Because getFullNameWithoutType never returns null, this returns null only if a subclass
     * overrides it to do so.
     */
    open fun getNameSeasonAndEpisode(): String? {
        val nameSeason = this.title
        return nameSeason ?: this.getFullNameWithoutType()
    }

    /**
     * Recomputes both ids from the stored URLs. A null or unparsable URL resets its id to ID_NULL,
     * unlike the setters.
     */
    fun parseSeasonsAndEpisodesId() {
        seasonListId = parseSeasonsIdFromUrl(seasonsUrl)
        seasonId = parseSeriesIdFromUrl(seriesUrl)
    }

    val hasSeasons: Boolean
        get() = seasonListId != ID_NULL

    val hasEpisodes: Boolean
        get() = seasonId != ID_NULL

    val hasPrevNext: Boolean
        get() = hasEpisodes || hasSeasons

    /**
     * Only ids, times and derived season ids count, so two programs differing only in title are
     * equal. Comparing javaClass keeps subclasses and the singleton objects apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediatekaProgram

        if (this.id != other.id) return false
        if (this.startAt != other.startAt) return false
        if (this.stopAt != other.stopAt) return false
        if (this.programId != other.programId) return false
        if (this.seasonListId != other.seasonListId) return false
        if (this.seasonId != other.seasonId) return false
        return true
    }

    /**
     * Mixes exactly the fields compared by equals, so equal programs hash alike. Int overflow just
     * wraps around.
     */
    override fun hashCode(): Int {
        return ((((((id * 31 + (startAt.hashCode())) * 31 + (this.stopAt.hashCode())) * 31
                + programId) * 31)
                + seasonListId) * 31) + seasonId
    }

    /**
     * Reads the channel's own id, 0 without a channel, rather than channelId. Title falls back to
     * titlePart, then "", and titlePart is cleared.
     */
    fun toProgram(): Program {
        val program = Program()
        program.channelId = channel?.id ?: 0
        program.startAt = startAt
        program.offsetProgress = tsOffset
        program.programId = programId
        program.title = title ?: titlePart ?: ""
        program.titlePart = null
        program.stopAt = stopAt
        program.detailUrl = detailUrl
        program.id = id
        program.isFilmOnTv = true
        program.isShows = hasEpisodes
        program.mediatekaProgram = this
        program.storageTimeSec = storageTimeSec
        return program
    }

    // Root program is created lazily from this program on first access
    var rootProgram: ProgramRoot = ProgramRoot.NULL
        get() {
            if (field is ProgramRoot.NULL) {
                field = ProgramRoot(this)
            }
            return field
        }

    /**
     * Only NULL implements this, so `is NullProgram` singles it out.
     */
    interface NullProgram

    @Suppress("unused")
    object NULL : MediatekaProgram(), NullProgram

    @Suppress("unused")
    object EndPoint : MediatekaProgram()

    @Suppress("unused")
    object ProgramProgressItem : MediatekaProgram()

    @Suppress("unused")
    companion object {

        const val ID_NULL = -1

        /**
         * Takes the digits right after "series/". A number too large for Int makes toInt throw,
         * which is swallowed and gives ID_NULL.
         */
        fun parseSeriesIdFromUrl(url: String?): Int {
            if (url.isNullOrBlank()) return ID_NULL
            try {
                val m = Regex("(?<=series/)(\\d+)").find(url)
                return m?.value?.toInt() ?: ID_NULL
            } catch (e: Throwable) {
            }
            return ID_NULL
        }

        /**
         * Same as parseSeriesIdFromUrl but keyed on "seasons/".
         */
        fun parseSeasonsIdFromUrl(url: String?): Int {
            if (url.isNullOrBlank()) return ID_NULL
            try {
                val m = Regex("(?<=seasons/)(\\d+)").find(url)
                return m?.value?.toInt() ?: ID_NULL
            } catch (e: Throwable) {
            }
            return ID_NULL
        }
    }

    override fun toString(): String {
        return "${this.javaClass.simpleName}" +
                "(id=${this.id}," +
                "programId=${this.programId}," +
                "programPartId=${this.programPartId}, " +
                "episodesId=${this.seasonId}, " +
                "seasonsId=${this.seasonListId}  " +
                "title=${this.title}, " +
                "titlePart=${this.titlePart} " +
                "startAt=${this.startAt}, " +
                "stopAt=${this.stopAt}, " +
                " channel=${this.channel}, " +
                "tsOffset=${this.tsOffset}, " +
                "detailUrl=${this.detailUrl}, " +
                "ratingImdb=${this.ratingImdb}, " +
                "ratingKinopoisk=${this.ratingKinopoisk}, " +
                "timeAvailableSec=${this.timeAvailableSec}, " +
                "isPaidContent=${this.isPaidContent}, " +
                "maxHeightPoster=${this.maxHeightPoster}, " +
                "timeFlagAddToWatchedMe=${this.timeFlagAddToWatchedMe}, " +
                "categoryId=${this.categoryId}, " +
                "quality=${this.quality})"

    }

    /**
     * Copies the server fields of [program] (not its root program). The URL setters derive the
     * season ids; the program's own ids, set after them, win.
     */
    protected fun copyServerFields(program: MediatekaProgram) {
        id = program.id
        programId = program.programId
        programPartId = program.programPartId
        seriesUrl = program.seriesUrl
        seasonsUrl = program.seasonsUrl
        seasonId = program.seasonId
        seasonListId = program.seasonListId
        episode = program.episode
        title = program.title
        titlePart = program.titlePart
        titleSub = program.titleSub
        year = program.year
        startAt = program.startAt
        stopAt = program.stopAt
        channel = program.channel
        // Copies the source's getter result, so a channel-derived id becomes an explicit value
        // here.
        channelId = program.channelId
        tsOffset = program.tsOffset
        detailUrl = program.detailUrl
        poster = program.poster
        ratingImdb = program.ratingImdb
        ratingKinopoisk = program.ratingKinopoisk
        timeAvailableSec = program.timeAvailableSec
        isPaidContent = program.isPaidContent
        // Goes through the clamping setter again, which keeps an already clamped value unchanged.
        maxHeightPoster = program.maxHeightPoster
        timeFlagAddToWatchedMe = program.timeFlagAddToWatchedMe
        categoryId = program.categoryId
        quality = program.quality
        storageTimeSec = program.storageTimeSec
    }
}
