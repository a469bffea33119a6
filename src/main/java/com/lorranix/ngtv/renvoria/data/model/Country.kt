package com.lorranix.ngtv.renvoria.data.model

import s6.a_2
import s6.c_2

/**
 * id stays null when absent; toFilters4 then treats it as 1000 and drops the country.
 */
class Country {

    @c_2("id")
    @a_2
    var id: Int? = null

    @c_2("title")
    @a_2
    var title: String? = null

    @c_2("title_plural")
    @a_2
    var titlePlural: String? = null

    @c_2("code")
    @a_2
    var code: String? = null
}
