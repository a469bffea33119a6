/*
 * Gson model of a video's title parts, with helpers that join names using the ' > ' divider by
 * default.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.renvoria.FilmItem

class HierarchyTitles {

    companion object {
        const val DIVIDER1 = " \\ "
        const val DIVIDER2 = "\n "
        const val DIVIDER3 = " > "

        val DIVIDER: String
            get() = DIVIDER3

        /**
         * Gives the item name alone when the category name is null or blank, else 'category >
         * name'.
         */
        fun getHeaderForRenvoria(
            filmItem: FilmItem
        ): String {
            val catName = filmItem.getCategoryName()

            return if (catName.isNullOrBlank()) {
                filmItem.name
            } else {
                "${catName}${DIVIDER}${filmItem.name}"
            }
        }
    }

    @Expose
    @SerializedName("EPISODE")
    var episode: String? = null

    @Expose
    @SerializedName("SEASON")
    var season: String? = null

    @Expose
    @SerializedName("SERIES")
    var series: String? = null

    @Expose
    @SerializedName("VIDEO")
    var video: String? = null

    fun fullName(divider: String = DIVIDER): String? {
        // Only when season, series and episode are all set: series S, season 2, episode 5 with the
        // default divider gives ' S  >  2  >  5'. Otherwise it returns video, then series, and
        // both may be null.
        return if (season != null && series != null && episode != null) {
            " $series $divider $season $divider $episode"
        } else {
            video ?: series
        }
    }
}
