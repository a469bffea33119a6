/*
 * Category model read from JSON by Gson, plus fixed built-in categories (divider, favorites, all,
 * watched, back to TV, resume, search) as subclasses that set their ids and resources in init
 * blocks. Equality and hashing go by id alone, so a category parsed from JSON equals the built-in
 * object that has the same id. ResumeWatch and SearchCategory build their title from constructor
 * data and ignore any title that is assigned to them. Only the built-in categories set nameId and
 * report isPredefined as true.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.lorranix.ngtv.renvoria.FilmItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import tv.hls.omegatv.box.R

open class Category {
    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("title")
    @Expose
    open var title: String? = null

    @SerializedName("genres")
    @Expose
    var genres: List<Int>? = null

    @SerializedName("path")
    @Expose
    var path: String? = null

    @SerializedName("image")
    @Expose
    var drawableUrlSd: String? = null

    /**
     * Default icon for parsed categories; the built-in objects that set their own icon overwrite
     * it in init.
     */
    var drawableResId: Int = R.drawable.ic_mediateka

    /**
     * String resource for the built-in names; it stays null for categories parsed from JSON.
     */
    var nameId: Int? = null

    open val isPredefined = false
    var isDivider = false

    //позция в списке категорий
    var orderIndex = 0

    open val isVisible: Boolean
        get() = true

    /**
     * Both hashCode and equals use only id, so two ResumeWatch instances for different films are
     * equal, because both have id -6.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Category) {
            this.id == other.id
        } else false
    }

    override fun toString(): String {
        return "Category(id=$id, title=$title)"
    }

    /**
     * The divider is a list separator with id -1 and no title.
     */
    object Divider : Category() {
        init {
            isDivider = true
            id = DividerId
        }
    }

    object Favorite : Category() {
        init {
            id = FavoriteId
            nameId = R.string.category_favorites
            drawableResId = R.drawable.ic_category_favorites
        }

        override val isPredefined = true
    }

    /**
     * All uses id 0, the same as the default id, so a parsed category whose JSON has no id equals
     * All.
     */
    object All : Category() {
        init {
            id = 0
            title = "All"
            nameId = R.string.genre_all
        }

        override val isPredefined = true
    }

    object WatchedMe : Category() {
        init {
            id = WatchedMeId
            nameId = R.string.watched_me
            drawableResId = R.drawable.ic_recent_watched
        }

        override val isPredefined = true
    }

    object BackToTV : Category() {
        init{
            id = BackToTVId
            nameId = R.string.back_to_tv
            drawableResId = R.drawable.ic_category_all

        }
        override val isPredefined = true
    }

    class ResumeWatch constructor(
        val filmItem: FilmItem,
        val partTitle: String
    )
        : Category() {
        init {
            id = ResumeWatching
            drawableResId =  R.drawable.exo_icon_play
        }
        /**
         * The getter returns partTitle and the setter throws the value away.
         */
        override var title: String?
            get() = partTitle
            set(value) {}

        override val isPredefined = true
    }

    class SearchCategory constructor(var partTitle: String) : Category() {
        init {
            id = SearchCategoryId
        }

        var query: String = "All"

        /**
         * This is a var, unlike the base getter that always returns true, so search results start
         * hidden and can be shown later.
         */
        override var isVisible: Boolean = false

        /**
         * For example, partTitle "Search" and query "cats" give the title Search -"cats".
         */
        override var title: String?
            get() = "$partTitle -\"${query}\""
            set(value) {}

        override val isPredefined = true

        /**
         * Two search categories are compared by query alone; the inherited hashCode is -4 for all
         * of them, which stays consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            return if (other == null || other !is SearchCategory)false else other.query == this.query
        }
    }

    /**
     * Negative ids belong to the built-in categories; All uses 0 instead.
     */
    companion object {
        const val DividerId = -1
        const val FavoriteId = -2
        const val WatchedMeId = -3
        const val SearchCategoryId = -4
        const val BackToTVId = -5

        const val ResumeWatching = -6

    }
}
