/*
 * Models a TV channel read from JSON by Gson, with names per language, a map of links, a category,
 * adult and timeshift flags, and local state such as favorite and number. Blocking is derived: a
 * channel is blocked when it was marked blocked, or when it is adult-only and not unlocked.
 * Identity rests on id, which equals, hashCode and the shared empty-channel sentinel all use.
 */
package com.lorranix.ngtv.data.models.channel

import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class ChannelItemTwoTranscoder: Serializable {
    var uid: Int = 0

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String = ""

    /**
     * localizeName looks up entries in this map by the default locale's language code.
     */
    @SerializedName("names")
    var names = HashMap<String, String>()


    @SerializedName("link")
    var urls = HashMap<String, String>()


    @SerializedName("logo")
    var logo: String? = null

    @SerializedName("ganre")
    var category: PlaylistCategory? = null


    @SerializedName("type")
    var type: String = TYPE_DEFAULT

    var isFavorite: Boolean = false
    var isPaidChannel: Boolean = false
    var aspectRatio: Int = 0
    var number: Int = 0
    @SerializedName("key")
    var keycode: String? = null

    /**
     * Only the value 1 marks the channel adult-only; any other number, including 2, leaves
     * isAdultOnly false.
     */
    @SerializedName("adult_only")
    var adultOnly = 0

    /**
     * hasTimeshift is true only for the value 1.
     */
    @SerializedName("timeshift")
    var timeshift = 0

    /**
     * Lifts the adult block: with adultOnly = 1 and this false, isBlocked is true even after
     * setBlocked(false).
     */
    var isUnlockedAdult = false

    /**
     * Written only through setBlocked and read by isBlocked and toString, so the manual block and
     * the adult block combine rather than overwrite each other.
     */
    private var blocked = false

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    fun getCategoryName(): String? {
        return category?.name
    }
    /**
     * A null name clears the category; any other name replaces it with a new PlaylistCategory
     * built from that name.
     */
    fun setCategoryName(name: String?) {
        category = name?.let {
            PlaylistCategory(it)
        }
    }

    private val isPredefineBlocked: Boolean
        get() = isAdultOnly && !isUnlockedAdult

    /**
     * Example: blocked = false, adultOnly = 1 and isUnlockedAdult = false give true; setting
     * isUnlockedAdult = true makes it false.
     */
    val isBlocked: Boolean
        get() = blocked || isPredefineBlocked

    val isAdultOnly: Boolean
        get() = adultOnly == 1


    constructor()

    /**
     * Leaves timeshift, adultOnly, number and the flags at their defaults, so callers set those
     * fields afterwards.
     */
    constructor(
        id: Int?,
        name: String,
        names: HashMap<String, String>,
        urls: HashMap<String, String>,
        logo: String?,
        keycode: String,
        category: PlaylistCategory,
        aspect: String,
        type: String
    ) {
        this.name = name
        this.names = names
        this.urls = urls
        this.logo = logo
        this.category = category
        this.id = id
        this.keycode = keycode
        this.type = type
    }

    // Replaces the stored name with its translation for the current language, if one exists
    val localizeName: String
        get() {
            var lang = Locale.getDefault().language
            if ("" == lang) {
                lang = ""
            }
            if (lang == "") {
                lang = ""
            }
            // Because the getter writes into name, later reads of name, isHD and toString return
            // the translated text, and the earlier name is lost.
            if (names.containsKey(lang)) {
                name = names[lang]!!
            }
            return name
        }

    fun isEmptyChannel(): Boolean {
        // Goes through equals, which compares ids once set, so any channel with id -1 matches the
        // sentinel, not only the sentinel instance.
        return this == emptyChannel
    }

    val isHD: Boolean
        get() = name.contains(SUFFIX_HD)

    fun hasTimeshift(): Boolean {
        return timeshift == 1
    }

    /**
     * Only the exact class can match. When this id is set, only ids are compared; when this id is
     * null, the other id must also be null, and then the link maps decide. For example, two
     * channels without ids and with equal urls are equal even if their names differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ChannelItemTwoTranscoder::class.java != other.javaClass) return false
        val item = other as ChannelItemTwoTranscoder
        if (id != null) {
            return id == item.id
        } else if (item.id != null) {
            return false
        }
        if (urls != null) {
            return urls == item.urls
        } else if (item.urls != null) {
            return false
        }
        if (name != null) {
            return name == item.name
        } else if (item.name != null) {
            return false
        }
        return number == item.number
    }

    /**
     * Hashes only id, with 0 for a null id, which agrees with equals because equal channels either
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
        return "ChannelItem{" + "uid=" + uid + "" + id +
                ", name='" + name + '\''.toString() +
                ", url='" + urls + '\''.toString() +
                ", logo='" + logo + '\''.toString() +
                ", category='" + category + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", favorite=" + isFavorite +
                ", aspectRatio=" + aspectRatio +
                ", number=" + number +
                ", keycode=" + keycode +
                ", blocked=" + blocked +
                '}'
    }

    object Comparators {
        /**
         * Sorts ascending by keycode parsed as an integer; a null keycode or text that is not a
         * whole number throws.
         */
        val KEYCODE =
            Comparator<ChannelItem> { first, second -> first.keycode!!.toInt() - second.keycode!!.toInt() }
    }

    companion object {
        const val TYPE_DEFAULT = "default"
        const val TYPE_HLS = ""
        const val SUFFIX_HD = ""
        private const val EMPTY = "EMPTY"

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
            adultOnly: Int = 0
        ): ChannelItem {
            // timeshift and adultOnly are not passed to the constructor here, so they are assigned
            // right after it.
            val channelItem = ChannelItem(id, name, names, url, logo, keycode, category, aspect, type)
            channelItem.timeshift = timeshift
            channelItem.adultOnly = adultOnly
            return channelItem
        }

        /**
         * One instance built once with id -1; since matching goes by id, its other EMPTY fields do
         * not affect isEmptyChannel.
         */
        private val emptyChannel = ChannelItemTwoTranscoder(
            id = -1,
            name = EMPTY,
            names = HashMap(),
            urls = HashMap(),
            logo = EMPTY,
            keycode = "4:3",
            category = PlaylistCategory(EMPTY),
            aspect = EMPTY,
            type = EMPTY
        )

        /**
         * Returns the same shared object on every call, so changing its fields changes it for
         * every caller.
         */
        fun emptyChannel(): ChannelItemTwoTranscoder {
            return emptyChannel
        }
    }
}
