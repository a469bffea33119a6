package com.lorranix.ngtv.renvoria.data.model

import s6.a_2
import s6.c_2

class Episode {

    @c_2("id")
    @a_2
    var id: Int? = null

    @c_2("slug")
    @a_2
    var slug: String? = null

    @c_2("title")
    @a_2
    var title: String? = null

    @c_2("title_original")
    @a_2
    var titleOriginal: String? = null

    @c_2("order")
    @a_2
    var order: Int? = null

    @c_2("description")
    @a_2
    var description: String? = null

    @c_2("is_embed")
    @a_2
    var duration: Long? = null

    @c_2("image")
    @a_2
    var images: Image? = null

    /**
     * Null and values of 10 or less are stored as null, so progress up to 10 counts as absent.
     */
    var progress: Int? = null
        set(value) {
            if ((value ?: 0) <= 10) {
                field = null
            } else field = value
        }

    val shortStr get() = " $titleOriginal  $order"

    /**
     * Episodes are equal when both id and order match; other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Episode) return false

        if (id != other.id) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id or order counts as 0, so an episode with both null hashes to 0.
        var result = id ?: 0
        result = 31 * result + (order ?: 0)
        return result
    }

    override fun toString(): String {
        return "Episode(id=$id, title=$title, order=$order)"
    }
}
