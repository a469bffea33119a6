package com.lorranix.ngtv.renvoria.data.model

import s6.a_2
import s6.c_2

/**
 * next stays null when the "next" key is absent.
 */
class Siblings {
    @a_2
    @c_2("next")
    var next: Next? = null
}
