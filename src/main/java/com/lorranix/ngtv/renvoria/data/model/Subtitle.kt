package com.lorranix.ngtv.renvoria.data.model

import s6.a_2
import s6.c_2

/**
 * Every field is nullable and stays null when its key is absent.
 */
class Subtitle {
    @a_2
    @c_2("index")
    var index: Int? = null

    @a_2
    @c_2("url")
    var url: String? = null

    @a_2
    @c_2("type")
    var type: String? = null

    @a_2
    @c_2("display_name")
    var displayName: String? = null

    @a_2
    @c_2("lang")
    var lang: String? = null

    @a_2
    @c_2("lang_iso_639_1")
    var langIso6391: String? = null

    @a_2
    @c_2("lang_tag")
    var langTag: String? = null

    @a_2
    @c_2("lang_original")
    var langOriginal: String? = null
}
