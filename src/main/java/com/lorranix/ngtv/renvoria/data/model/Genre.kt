/*
 * Genre record mapped by Gson, plus the built-in All genre, which has id -1 and takes its title
 * from a string resource.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import tv.hls.omegatv.box.R

open class Genre {

    @SerializedName("id")
    @Expose
    var id: Int = NONE_ID

    @SerializedName("path")
    @Expose
    var path: String? = null

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("images")
    @Expose
    var iconImages: List<IconImage>? = null

    @SerializedName("tags")
    @Expose
    var tags: List<String>? = null

    var titleResId: Int? = null

    object All : Genre() {
        init {
            this.id = -1
            titleResId = R.string.genre_all
        }
    }

    companion object {
        const val NONE_ID = -99

        /**
         * Genres are ordered by ascending id; if g1 is null, the result is -1.
         */
        val COMPARATOR = Comparator<Genre> { g1, g2 -> g1?.id?.compareTo(g2.id) ?: -1 }
    }
}
