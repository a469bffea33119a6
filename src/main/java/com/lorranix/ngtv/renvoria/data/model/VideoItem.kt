/*
 * Lightweight video entry parsed from JSON by Gson. A nested subclass and singleton objects can
 * share a list with real entries and are told apart by type or identity. The companion builds an
 * entry from a VideoDetail, and the progress setter filters the values it stores.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.lorranix.ngtv.mediateka.data.model.Quality

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class VideoItem {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("image")
    var image: Image? = null

    @Expose
    @SerializedName("countries")
    var countries: List<Int>? = null

    @Expose
    @SerializedName("year")
    var year: Int? = null

    @Expose
    @SerializedName("categories")
    var categories: List<Int>? = null

    @Expose
    @SerializedName("age_limit")
    var ageLimit: String? = null

    @Expose
    @SerializedName("rating_imdb")
    var ratingImdbStr: String? = null

    /**
     * Same parse as in VideoDetail, except that ratingImdbStr has no empty-string filter here. An
     * empty string still ends at 0f through the caught exception.
     */
    var ratingImdbFloat: Float = 0f
        get() = try { ratingImdbStr?.toFloat() ?: 0f } catch (e: NumberFormatException) { 0f }

    @Expose
    @SerializedName("rating_kinopoisk")
    var ratingKinopoisk: String? = null

    @Expose
    @SerializedName("rating_megogo")
    var ratingMegogo: String? = null

    @Expose
    @SerializedName("duration")
    var duration: Long? = null

    /**
     * Read-only, initialized to null and not annotated; no code here gives it a value.
     */
    val quality: Quality? = null

    @Expose
    @SerializedName("genres")
    var genres: List<Int>? = null

    @Expose
    @SerializedName("is_exclusive")
    var isExclusive: Boolean? = null

    @Expose
    @SerializedName("show")
    var show: String? = null

    /**
     * Null and any value up to 10 are stored as null. So 10 reads back as null, while 11 stays 11.
     */
    var progress: Int? = null
        set(value) { field = if((value ?: 0) <= 10) null else (value) }


    /**
     * Carries a Category instead of video data; its inherited fields stay at their defaults.
     */
    class MoreVideoItem(val category: Category): VideoItem()

    /**
     * Singleton; as an object it can be matched by identity or in a when branch.
     */
    object EndPoint : VideoItem()

    object Null : VideoItem()

    object RenvoriaProgramProgress : VideoItem()

    companion object {
        /**
         * Copies the fields both classes share. Progress and quality keep their defaults, and list
         * references are shared rather than copied. ratingImdbStr passes through VideoDetail's
         * getter, so an empty rating arrives here as null.
         */
        fun fromVideoDetail(detail: VideoDetail) = VideoItem().apply {
            id = detail.id
            title = detail.title
            image = detail.image
            countries = detail.countries
            year = detail.year
            categories = detail.categories
            ageLimit = detail.ageLimit
            ratingImdbStr = detail.ratingImdbStr
            ratingKinopoisk = detail.ratingKinopoisk
            ratingMegogo = detail.ratingMegogo
            duration = detail.duration
            genres = detail.genres
            isExclusive = detail.isExclusive
            show = detail.show
        }
    }
}
