/*
 * Holds the genre list and sort options parsed by Gson from one response; both lists stay empty
 * when the response omits their keys.
 */
package com.lorranix.ngtv.mediateka.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType

class GenresResponse {
    @Expose
    @SerializedName("tags")
    var genre: List<Genre> = emptyList()

    @Expose
    @SerializedName("sorting")
    var sorting: List<MediatekaSortType> = emptyList()
}
