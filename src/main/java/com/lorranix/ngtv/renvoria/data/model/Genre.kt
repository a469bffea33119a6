package com.lorranix.ngtv.renvoria.data.model

import s6.a_2
import s6.c_2

import tv.hls.omegatv.box.R

open class Genre {

    @c_2("id")
    @a_2
    var id: Int = NONE_ID

    @c_2("path")
    @a_2
    var path: String? = null

    @c_2("title")
    @a_2
    var title: String = ""

    @c_2("images")
    @a_2
    var iconImages: List<IconImage>? = null

    @c_2("tags")
    @a_2
    var tags: List<String>? = null

    var titleResId: Int? = null

    object All : Genre() {
        init {
            // All uses -1, so COMPARATOR places it before any genre with a non-negative id.
            this.id = -1
            titleResId = R.string.genre_all
        }
    }

    companion object {
        const val NONE_ID = -99

        val COMPARATOR = Comparator<Genre> { g1, g2 -> g1?.id?.compareTo(g2.id) ?: -1 }
    }
}
