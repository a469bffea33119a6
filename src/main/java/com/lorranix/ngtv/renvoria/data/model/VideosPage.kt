/*
 * Gson model of one page of video results together with its paging counters.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideosPage {

    @SerializedName("current_page")
    @Expose
    var currentPage: Int = 0

    @SerializedName("items")
    @Expose
    var videoItems: List<VideoItem>? = null

    @SerializedName("items_per_page")
    @Expose
    var itemsPerPage: Int? = null

    @SerializedName("pages_count")
    @Expose
    var pagesCount: Int = 0

    @SerializedName("total_items_count")
    @Expose
    var totalItemsCount: Int? = null

    /**
     * True once currentPage reaches pagesCount, for example page 3 of 3; both default to 0, so a
     * response missing both keys also counts as the last page.
     */
    val isLastPage: Boolean
        get() = this.currentPage >= this.pagesCount
}
