/*
 * Full description of one video as Gson deserializes it, covering metadata, ratings, availability
 * flags, people, seasons and recommendations. Most fields are nullable, so an absent key stays
 * null. Screenshots, recommended and season instead default to empty lists. The IMDb rating
 * arrives as a string, and custom getters expose it both cleaned and parsed.
 * VideoItem.fromVideoDetail copies a subset of these fields into a lighter list entry.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoDetail {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("image")
    var image: Image? = null

    /**
     * Starts as an empty list, unlike categories and genres, which start null. It is therefore
     * non-null when the key is missing.
     */
    @Expose
    @SerializedName("countries")
    var countries: List<Int>? = emptyList()

    @Expose
    @SerializedName("year")
    var year: Int? = null

    @Expose
    @SerializedName("screenshots")
    var screenshots: List<Screenshot> = emptyList()

    /**
     * Entries use the same VideoItem type that fromVideoDetail builds from this class.
     */
    @Expose
    @SerializedName("recommended")
    var recommended: List<VideoItem> = emptyList()

    @Expose
    @SerializedName("categories")
    var categories: List<Int>? = null

    @Expose
    @SerializedName("age_limit")
    var ageLimit: String? = null

    /**
     * Gson writes the field directly, so the stored value may be an empty string. This getter
     * turns an empty string into null for Kotlin callers.
     */
    @Expose
    @SerializedName("rating_imdb")
    var ratingImdbStr: String? = null
        get() = field?.takeIf { !it.isEmpty() }

    /**
     * Computed on every read and never stored. "7.5" gives 7.5f. Null, empty or non-numeric text
     * gives 0f, because NumberFormatException is caught.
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
    @SerializedName("trailer_id")
    var trailerId: Int? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("duration")
    var duration: Long? = null

    @Expose
    @SerializedName("restriction")
    var restriction: String? = null

    @Expose
    @SerializedName("purchase_info")
    var purchaseInfo: PurchaseInfo? = null

    @Expose
    @SerializedName("genres")
    var genres: List<Int>? = null

    @Expose
    @SerializedName("like")
    var like: Int? = null

    @Expose
    @SerializedName("video_type")
    var videoType: String? = null

    @Expose
    @SerializedName("dislike")
    var dislike: Int? = null

    @Expose
    @SerializedName("cartoon")
    var cartoon: Boolean? = null

    /**
     * Null means the key was absent, which callers have to handle separately from false.
     */
    @Expose
    @SerializedName("is_favorite")
    var isFavorite: Boolean? = null

    @Expose
    @SerializedName("is_series")
    var isSeries: Boolean? = null

    @Expose
    @SerializedName("vote")
    var vote: Int? = null

    @Expose
    @SerializedName("kinopoisk_url")
    var kinopoiskUrl: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("bizclass")
    var bizclass: List<String>? = null

    @Expose
    @SerializedName("show")
    var show: String? = null

    @Expose
    @SerializedName("quality")
    var quality: String? = null

    @Expose
    @SerializedName("is_available")
    var isAvailable: Boolean? = null

    @Expose
    @SerializedName("is_selling")
    var isSelling: Boolean? = null

    @Expose
    @SerializedName("is_exclusive")
    var isExclusive: Boolean? = null

    @Expose
    @SerializedName("is_promocode")
    var isPromocode: Boolean? = null

    @Expose
    @SerializedName("allow_external_streaming")
    var allowExternalStreaming: Boolean? = null

    @Expose
    @SerializedName("title_original")
    var titleOriginal: String? = null

    @Expose
    @SerializedName("audio_list")
    var audioList: List<String>? = null

    /**
     * Plain strings, not Subtitle objects.
     */
    @Expose
    @SerializedName("subtitles")
    var subtitles: List<String>? = null

    /**
     * The singular JSON key "season" carries the whole list of seasons. The list stays empty when
     * the key is absent.
     */
    @Expose
    @SerializedName("season")
    var season: List<Season> = emptyList()

    @Expose
    @SerializedName("comments_num")
    var commentsNum: Int? = null

    @Expose
    @SerializedName("people")
    var people: List<Person>? = null

    @Expose
    @SerializedName("is_embed")
    var isEmbed: Boolean? = null

    @Expose
    @SerializedName("is_3d")
    var is3d: Boolean? = null

    @Expose
    @SerializedName("is_wvdrm")
    var isWvdrm: Boolean? = null

    @Expose
    @SerializedName("parental_control_required")
    var parentalControlRequired: Boolean? = null

    @Expose
    @SerializedName("vod_channel")
    var vodChannel: Boolean? = null

    @Expose
    @SerializedName("dvr")
    var dvr: Boolean? = null

    @Expose
    @SerializedName("tv")
    var tv: Boolean? = null

    @Expose
    @SerializedName("recommended_type")
    var recommendedType: String? = null
}
