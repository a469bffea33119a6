/*
 * Gson model of one season: identity, titles, order, total, image, year and its episode list, with
 * two short text forms.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Season {

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("title_original")
    var titleOriginal: String? = null

    @Expose
    @SerializedName("order")
    var order: Int? = null

    /**
     * Stays 0 when the JSON field is absent.
     */
    @Expose
    @SerializedName("total")
    var total: Int = 0

    @Expose
    @SerializedName("image")
    var image: Image? = null

    @Expose
    @SerializedName("year")
    var year: Int? = null

    /**
     * Starts as an empty list when the JSON field is absent.
     */
    @Expose
    @SerializedName("episode")
    var episodeList: List<Episode> = emptyList()

    override fun toString(): String =
        "Season(id=$id, title=$title, order=$order, total=$total)"

    /**
     * Has a leading space and two inner spaces. A null titleOriginal prints as 'null', so order 2
     * gives ' null  2'.
     */
    val shortStr: String
        get() = " $titleOriginal  $order"
}
