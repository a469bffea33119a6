/*
 * Episode record mapped by Gson, with a local viewing progress that is not serialized. Identity
 * rests on id and order only, so episodes with the same id and order are equal whatever their
 * title or progress. shortStr joins the original title and the order for brief display.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Episode {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("slug")
    @Expose
    var slug: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("title_original")
    @Expose
    var titleOriginal: String? = null

    @SerializedName("order")
    @Expose
    var order: Int? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("duration")
    @Expose
    var duration: Long? = null

    @SerializedName("image")
    @Expose
    var images: Image? = null

    /**
     * Null and values up to 10 are stored as null; for example, 10 becomes null and 11 stays 11.
     */
    var progress: Int? = null
        set(value) {
            if ((value ?: 0) <= 10) {
                field = null
            } else field = value
        }

    val shortStr get() = " $titleOriginal  $order"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Episode) return false

        if (id != other.id) return false
        if (order != other.order) return false

        return true
    }

    /**
     * A null id or order counts as 0 here, so id 5 and order 2 hash to 31*5+2 = 157.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (order ?: 0)
        return result
    }

    override fun toString(): String {
        return "Episode(id=$id, title=$title, order=$order)"
    }
}
