/*
 * Holds the detail fields Gson parses for one media-library program: poster images, short and full
 * descriptions, genre tags, two ratings and year. Every annotated field is nullable and stays null
 * when its key is missing.
 */
package com.lorranix.ngtv.mediateka.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.data.models.epg.ProgramPoster
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.Quality

class MediatekaDetailProgramsResponse {
    @Expose
    @SerializedName("images")
    var images: List<ProgramPoster>? = null

    @Expose
    @SerializedName("desc_part")
    var descPart: String? = null

    @Expose
    @SerializedName("desc")
    var desc: String? = null

    @Expose
    @SerializedName("tags")
    var tags: List<Genre>? = null

    @Expose
    @SerializedName("poster_img")
    var posterImg: String? = null

    @Expose
    @SerializedName("imdb_rate")
    var ratingImdb: Float? = null

    @Expose
    @SerializedName("kinopoisk_rate")
    var ratingKinopoisk: Float? = null

    @Expose
    @SerializedName("year")
    var year: String? = null

    var quality: Quality? = null
        private set

    /**
     * The text omits desc and descPart and lists the remaining fields.
     */
    override fun toString(): String {
        return "MediatekaDetailProgramsResponse(images=$images, tags=$tags, posterImg=$posterImg, ratingImdb=$ratingImdb, ratingKinopoisk=$ratingKinopoisk, year=$year, quality=$quality)"
    }
}
