/*
 * Holds one playable channel, either parsed by Gson or built through create, with its stream link,
 * logo, category, keycode, timeshift, adult and HD flags, and archive storage time. Blocking
 * combines a manual flag with an adult rule: an adult-only channel stays blocked until
 * isUnlockedAdult is set. Identity rests on id when present, otherwise on url and then name, and
 * hashCode uses only id, so items without one all hash to 0. A shared instance with id -1 serves
 * as the empty-channel marker and is tested through equals.
 */
package com.lorranix.ngtv.data.models.channel

import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Comparator
import java.util.Locale

open class ChannelItem : Serializable {

    var uid: Int = 0

    /**
     * Manual block flag; isBlocked adds the adult rule on top of it, while blockedField exposes it
     * raw.
     */
    private var blocked: Boolean = false

    var isFavorite: Boolean = false

    /**
     * Lifts the automatic block on adult-only channels when set.
     */
    var isUnlockedAdult: Boolean = false

    @SerializedName("id")
    open var id: Int? = null

    @SerializedName("name")
    open var name: String = "Stub"

    @SerializedName("names")
    var names: HashMap<String, String> = HashMap()

    @SerializedName("link")
    var url: String? = null

    @SerializedName("type")
    var type: String = TYPE_DEFAULT


    @SerializedName("logo")
    open var logo: String? = null

    /**
     * Read from the JSON key ganre; setCategoryName replaces it with a new PlaylistCategory that
     * wraps only the name, or with null.
     */
    @SerializedName("ganre")
    open var category: PlaylistCategory? = null

    @SerializedName("key")
    var keycode: String? = null

    @SerializedName("timeshift")
    var timeshift: Int = 0

    @SerializedName("adult_only")
    var adultOnly: Int = 0

    @SerializedName("hd")
    open var hd: Int? = null

    open var aspectRatio: Int = 0

    var number: Int = 0

    /**
     * Archive depth in seconds, defaulting to seven days (604800).
     */
    @SerializedName("storage_time")
    var storageTimeSec: Long = TIME_7_DAY_SEC


    var preferAudioLang: String? = null

    var preferVideoHeightMax = 0

    var isPaidChannel = false

    val blockedField: Boolean
        get() = blocked

    constructor()

    /**
     * Leaves timeshift, adultOnly, hd and storageTimeSec at their defaults; create sets those
     * afterwards.
     */
    constructor(id: Int?,
                name: String,
                names: HashMap<String, String>,
                url: String?,
                logo: String?,
                keycode: String,
                category: PlaylistCategory,
                aspect: String,
                type: String) {
        this.name = name
        this.names = names
        this.url = url
        this.logo = logo
        this.category = category
        this.id = id
        this.keycode = keycode
        this.type = type
    }

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    fun getCategoryName(): String? = category?.name

    fun setCategoryName(categoryName: String?) {
        category = categoryName?.let { PlaylistCategory(it) }
    }

    /**
     * Only the value 1 counts as adult-only. The method is open, so subclasses can change the
     * rule.
     */
    open fun isAdultOnly() = adultOnly == 1

    private fun isPredefineBlocked() = isAdultOnly() && !isUnlockedAdult

    /**
     * True when the channel is manually blocked, or when it is adult-only and not unlocked; for
     * example, adultOnly 1 with isUnlockedAdult false is blocked even while blocked is false.
     */
    var isBlocked: Boolean
        get() = blocked || isPredefineBlocked()
        /**
         * The JvmName keeps this setter from clashing on the JVM with the setBlocked function of
         * the same signature; both write the raw flag.
         */
        @JvmName("setBlockedFlag") set(value) { blocked = value }

    /**
     * A null hd yields false.
     */
    fun isHD() = hd != null && hd == 1

    fun hasTimeshift(): Boolean = timeshift == 1

    /**
     * Divides the seconds down to days and negates the result, so the default 604800 seconds gives
     * -7.
     */
    val storageTimeDay: Int
        get() = -(storageTimeSec / 24 / 3600).toInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ChannelItem?

        if (id != null) {
            // With a non-null id, only the ids are compared; url and name are ignored.
            return id == that!!.id
        }
        // Without an id, equality needs the other id to be null too. It then compares urls when
        // this side has one; otherwise it requires the other url to be null and compares names.
        return when {
            that!!.id != null -> false
            url != null -> url == that.url
            that.url != null -> false
            name != null -> name == that.name
            that.name != null -> false
            else -> number == that.number
        }
    }

    /**
     * Uses id alone, or 0 when it is null, which agrees with equals because equal items either
     * share an id or both lack one.
     */
    override fun hashCode(): Int {
        var result = 0
        id?.let {
            result = it.hashCode()
        }
        return result
    }

    override fun toString(): String {
        return "ChannelItem{" +
                "uid=$uid" +
                "$id" +
                "$hd" +
                ", name='$name" +
                "', url='" + url +
                "', logo='" + logo +
                "', category='" + category +
                "', type='" + type +
                "', favorite=" + isFavorite +
                ", aspectRatio=" + aspectRatio +
                ", number=" + number +
                ", keycode=" + keycode +
                ", blocked=" + blocked +
                '}'.toString()
    }


    // Switches the name to the one for the device language when available
    fun getLocalizeName(): String {
        var lang = Locale.getDefault().language
        if ("" == lang) {
            lang = ""
        }
        if (lang == "") {
            lang = ""
        }
        // Writes the localized entry back into name, so later reads of name return it too; if no
        // entry matches, the current name is returned unchanged.
        if (names.containsKey(lang)) {
            this.name = names[lang]!!
        }
        return name
    }

    /**
     * Because equals goes by id, any channel with id -1 counts as empty, not just the shared
     * instance.
     */
    fun isEmptyChannel() = this == emptyChannel

    val isEmptyChannel: Boolean
        /**
         * The JvmName avoids a JVM clash with the isEmptyChannel function, which gives the same
         * result.
         */
        @JvmName("emptyChannelFlag") get() = this == emptyChannel

    object Comparators {
        /**
         * Orders by keycode parsed as an integer, and a null or non-numeric keycode throws; for
         * example, keycodes 5 and 12 give -7.
         */
        val KEYCODE = Comparator { lhs: ChannelItem, rhs: ChannelItem -> lhs.keycode!!.toInt() - rhs.keycode!!.toInt() }
    }

    companion object {
        const val SUFFIX_HD = ""
        const val TYPE_DEFAULT = "default"
        const val TYPE_HLS = ""

        const val TIME_7_DAY_SEC = (7 * 24 * 3600).toLong()

        private val EMPTY = "EMPTY"
        /**
         * Single shared marker returned by emptyChannel(); its id -1 is what isEmptyChannel
         * matches through equals.
         */
        private val emptyChannel = ChannelItem(-1, EMPTY, HashMap(), EMPTY, EMPTY, "4:3", PlaylistCategory(EMPTY), EMPTY, EMPTY)

        fun emptyChannel() = emptyChannel

        fun create(
            id: Int? = null,
            name: String,
            names: HashMap<String, String>,
            url: String? = null,
            logo: String? = null,
            keycode: String,
            category: PlaylistCategory,
            aspect: String,
            type: String,
            timeshift: Int = 0,
            adultOnly: Int = 0,
            hd: Int?,
            storageTimeSec: Long
        ): ChannelItem {
            // The constructor sets the identity and display fields; apply then fills the four
            // fields the constructor does not take.
            return ChannelItem(
                id,
                name,
                names,
                url,
                logo,
                keycode,
                category,
                aspect,
                type
            ).apply {
                this.timeshift = timeshift
                this.adultOnly = adultOnly
                this.hd = hd
                this.storageTimeSec = storageTimeSec
            }
        }
    }
}
