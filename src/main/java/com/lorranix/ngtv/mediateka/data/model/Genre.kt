/*
 * Gson model of a mediateka genre, plus singletons for entries the app adds itself: All (id 0),
 * BackToTV (-1), WatchedMe (-2), Divider (-3) and Test (1). All, BackToTV and WatchedMe carry a
 * string resource in nameId and their own icon. toChannel turns any genre into a ChannelItem for
 * list display.
 */
package com.lorranix.ngtv.mediateka.data.model

import android.content.Context
import com.lorranix.ngtv.data.models.channel.ChannelDivider
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tv.hls.omegatv.box.R

open class Genre() {

    class Image {
        @SerializedName("high")
        @Expose
        var high: String? = null

        @SerializedName("low")
        @Expose
        var low: String? = null

        @SerializedName("svg")
        @Expose
        var svg: String? = null

        @SerializedName("png")
        @Expose
        var png: String? = null
    }

    @SerializedName("id")
    @Expose
    var id: Int = -1

    @SerializedName("name")
    @Expose
    var name: String = "Genre"

    @SerializedName("image")
    @Expose
    var image: Image? = null
        set(value) {
            field = value
        }

    @SerializedName("priority")
    @Expose
    var priority = 0

    /**
     * Open so Divider can override it to true; every other genre reports false.
     */
    open var isDivider: Boolean = false

    /**
     * Null for genres that no one sets it on. All, BackToTV and WatchedMe put a string resource id
     * here.
     */
    var nameId: Int? = null

    // Always resolved from the image; a stored value is never read back
    var drawableUrlSd: String? = null
        get() {
            // png wins over low. With no image, or neither field set, the result is null.
            return image?.png ?: image?.low
        }

    var drawableResId = R.drawable.ic_mediateka_new

    /**
     * Only subclasses may change these flags, and WatchedMe turns both off.
     */
    var canSorted: Boolean = true
        protected set

    var canFilter: Boolean = true
        protected set

    /**
     * Returns the serialized name as is; nameId is not consulted here.
     */
    fun getLocateName(): String {
        return name;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match. A plain Genre with id -2 is not equal to WatchedMe, and a default
        // Genre with id -1 is not equal to BackToTV.
        if (javaClass != other?.javaClass) return false

        other as Genre

        return id == other.id
    }

    override fun hashCode(): Int {
        return 31 * id + name.hashCode()
    }

    companion object {
        fun toChannel(genre: Genre, context: Context? = null): ChannelItem {
            // Divider is the only genre mapped to the shared ChannelDivider. Every other genre,
            // singletons included, is wrapped in a GenreChannelAdapter with the optional context.
            return if (genre is Divider) {
                ChannelDivider
            } else {
                GenreChannelAdapter(genre, context)
            }
        }
    }

    object Test : Genre() {
        init {
            id = 1
            name = "Test shows"
        }
    }

    object WatchedMe : Genre() {
        init {
            id = -2
            nameId = R.string.watched_me
            drawableResId = R.drawable.ic_recent_watched
            canSorted = false
            canFilter = false
        }
    }

    object BackToTV : Genre() {
        init {
            id = -1
            nameId = R.string.back_to_tv
            drawableResId = R.drawable.ic_back_to_tv
        }
    }

    object All : Genre() {
        init {
            id = 0
            name = "All"
            nameId = R.string.genre_all
            drawableResId = R.drawable.ic_category_shuffle
        }
    }

    object Divider : Genre() {
        init {
            id = -3
        }

        override var isDivider: Boolean = true
    }
}
