/*
 * Holds one page of programs parsed by Gson, with paging counters and an optional category id.
 */
package com.lorranix.ngtv.mediateka.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

class ProgramsResponse {
    /**
     * page and totalPages keep -1 when the response has no such key.
     */
    @Expose
    @SerializedName("page")
    var page: Int = -1

    @Expose
    @SerializedName("total_pages")
    var totalPages: Int = -1

    @Expose
    @SerializedName("items")
    var mediatekas: MutableList<MediatekaProgram> = mutableListOf()

    @Expose
    @SerializedName("category")
    var category: Int? = null
}
