package com.lorranix.ngtv.renvoria.data.model

import s6.a_2
import s6.c_2

/**
 * Each title stays null when its key is absent.
 */
class Titles {
    @a_2
    @c_2("series")
    var series: String? = null

    @a_2
    @c_2("season")
    var season: String? = null

    @a_2
    @c_2("original")
    var original: String? = null
}
