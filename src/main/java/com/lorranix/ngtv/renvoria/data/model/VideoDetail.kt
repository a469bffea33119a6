package com.lorranix.ngtv.renvoria.data.model

import s6.a_2
import s6.c_2

class VideoDetail {
    @a_2
    @c_2("id")
    var id: Int? = null

    @a_2
    @c_2("title")
    var title: String? = null

    @a_2
    @c_2("image")
    var image: Image? = null

    /**
     * Starts as an empty list but, unlike screenshots, can also hold null.
     */
    @a_2
    @c_2("countries")
    var countries: List<Int>? = emptyList()

    @a_2
    @c_2("year")
    var year: Int? = null

    @a_2
    @c_2("screenshots")
    var screenshots: List<Screenshot> = emptyList()

    @a_2
    @c_2("recommended")
    var recommended: List<VideoItem> = emptyList()

    @a_2
    @c_2("categories")
    var categories: List<Int>? = null

    @a_2
    @c_2("age_limit")
    var ageLimit: String? = null

    /**
     * An empty string reads back as null, so an empty rating and a missing rating look the same.
     */
    @a_2
    @c_2("rating_imdb")
    var ratingImdbStr: String? = null
        get() = field?.takeIf { !it.isEmpty() }

    /**
     * Recomputed on every read, so values assigned here are never returned. "7.5" gives 7.5f.
     * Null, empty or non-numeric text gives 0f.
     */
    var ratingImdbFloat: Float = 0f
        get() = try { ratingImdbStr?.toFloat() ?: 0f } catch (e: NumberFormatException) { 0f }

    @a_2
    @c_2("rating_kinopoisk")
    var ratingKinopoisk: String? = null

    @a_2
    @c_2("rating_megogo")
    var ratingMegogo: String? = null

    @a_2
    @c_2("trailer_id")
    var trailerId: Int? = null

    @a_2
    @c_2("description")
    var description: String? = null

    @a_2
    @c_2("duration")
    var duration: Long? = null

    @a_2
    @c_2("restriction")
    var restriction: String? = null

    @a_2
    @c_2("purchase_info")
    var purchaseInfo: PurchaseInfo? = null

    @a_2
    @c_2("genres")
    var genres: List<Int>? = null

    @a_2
    @c_2("like")
    var like: Int? = null

    @a_2
    @c_2("video_type")
    var videoType: String? = null

    @a_2
    @c_2("dislike")
    var dislike: Int? = null

    @a_2
    @c_2("cartoon")
    var cartoon: Boolean? = null

    @a_2
    @c_2("is_favorite")
    var isFavorite: Boolean? = null

    @a_2
    @c_2("is_series")
    var isSeries: Boolean? = null

    @a_2
    @c_2("vote")
    var vote: Int? = null

    @a_2
    @c_2("kinopoisk_url")
    var kinopoiskUrl: String? = null

    @a_2
    @c_2("type")
    var type: String? = null

    @a_2
    @c_2("bizclass")
    var bizclass: List<String>? = null

    @a_2
    @c_2("show")
    var show: String? = null

    @a_2
    @c_2("quality")
    var quality: String? = null

    @a_2
    @c_2("is_available")
    var isAvailable: Boolean? = null

    @a_2
    @c_2("is_selling")
    var isSelling: Boolean? = null

    @a_2
    @c_2("is_exclusive")
    var isExclusive: Boolean? = null

    @a_2
    @c_2("is_promocode")
    var isPromocode: Boolean? = null

    @a_2
    @c_2("allow_external_streaming")
    var allowExternalStreaming: Boolean? = null

    @a_2
    @c_2("title_original")
    var titleOriginal: String? = null

    @a_2
    @c_2("audio_list")
    var audioList: List<String>? = null

    @a_2
    @c_2("subtitles")
    var subtitles: List<String>? = null

    /**
     * The "season" key holds a list of Season objects, not a single number.
     */
    @a_2
    @c_2("season")
    var season: List<Season> = emptyList()

    @a_2
    @c_2("comments_num")
    var commentsNum: Int? = null

    @a_2
    @c_2("people")
    var people: List<Person>? = null

    @a_2
    @c_2("is_embed")
    var isEmbed: Boolean? = null

    @a_2
    @c_2("is_3d")
    var is3d: Boolean? = null

    @a_2
    @c_2("is_wvdrm")
    var isWvdrm: Boolean? = null

    @a_2
    @c_2("parental_control_required")
    var parentalControlRequired: Boolean? = null

    @a_2
    @c_2("vod_channel")
    var vodChannel: Boolean? = null

    @a_2
    @c_2("dvr")
    var dvr: Boolean? = null

    @a_2
    @c_2("tv")
    var tv: Boolean? = null

    @a_2
    @c_2("recommended_type")
    var recommendedType: String? = null
}
