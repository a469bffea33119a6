/*
 * Gson data model for a video's playback description: stream source, DRM and license settings,
 * audio, bitrate and subtitle lists, restrictions, sibling navigation and display flags. Each
 * property maps one snake_case JSON key through @SerializedName and is nullable, so a key missing
 * from the response leaves the property null. @Expose only takes effect when the Gson instance is
 * built with excludeFieldsWithoutExposeAnnotation; without that setting, Gson maps these fields
 * anyway.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Has no constructor parameters, so Gson can create it through the no-arg constructor; the
 * initializers set every property to null, and only keys present in the JSON overwrite them.
 */
class VideoPlaylists {
    @SerializedName("advert_url")
    @Expose
    var advertUrl: String? = null
    @SerializedName("allow_external_streaming")
    @Expose
    var allowExternalStreaming: Boolean? = null
    @SerializedName("audio_tracks")
    @Expose
    var audioTracks: List<AudioTrack>? = null
    @SerializedName("bitrates")
    @Expose
    var bitrates: List<Bitrate>? = null

    @SerializedName("cdn_id")
    @Expose
    var cdnId: Int? = null

    @SerializedName("content_type")
    @Expose
    var contentType: String? = null

    @SerializedName("credits_start")
    @Expose
    var creditsStart: Int? = null

    @SerializedName("drm_type")
    @Expose
    var drmType: String? = null

    @SerializedName("external_source")
    @Expose
    var externalSource: Boolean? = null

    @SerializedName("hierarchy_titles")
    @Expose
    var hierarchyTitles: HierarchyTitles? = null

    @SerializedName("is_3d")
    @Expose
    var is3d: Boolean? = null

    @SerializedName("is_autoplay")
    @Expose
    var isAutoplay: Boolean? = null

    @SerializedName("is_embed")
    @Expose
    var isEmbed: Boolean? = null

    @SerializedName("is_favorite")
    @Expose
    var isFavorite: Boolean? = null

    @SerializedName("is_hdr")
    @Expose
    var isHdr: Boolean? = null

    @SerializedName("is_hierarchy")
    @Expose
    var isHierarchy: Boolean? = null

    @SerializedName("is_live")
    @Expose
    var isLive: Boolean? = null

    @SerializedName("is_tv")
    @Expose
    var isTv: Boolean? = null

    @SerializedName("is_uhd")
    @Expose
    var isUhd: Boolean? = null

    @SerializedName("is_uhd_8k")
    @Expose
    var isUhd8k: Boolean? = null

    @SerializedName("is_wvdrm")
    @Expose
    var isWvdrm: Boolean? = null

    @SerializedName("license_server")
    @Expose
    var licenseServer: String? = null

    @SerializedName("next")
    @Expose
    var next: Int? = null

    @SerializedName("parental_control_required")
    @Expose
    var parentalControlRequired: Boolean? = null

    @SerializedName("play_start_time")
    @Expose
    var playStartTime: Int? = null

    @SerializedName("restrictions")
    @Expose
    var restrictions: List<Restriction>? = null

    @SerializedName("root_video_id")
    @Expose
    var rootVideoId: Int? = null

    @SerializedName("season_id")
    @Expose
    var seasonId: Int? = null

    @SerializedName("share_link")
    @Expose
    var shareLink: String? = null

    @SerializedName("show_best_quality_link")
    @Expose
    var showBestQualityLink: Boolean? = null

    @SerializedName("siblings")
    @Expose
    var siblings: Siblings? = null

    @SerializedName("src")
    @Expose
    var src: String? = null

    @SerializedName("start_session_url")
    @Expose
    var startSessionUrl: String? = null

    @SerializedName("stream_type")
    @Expose
    var streamType: String? = null

    @SerializedName("subtitles")
    @Expose
    var subtitles: List<Subtitle>? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("video_id")
    @Expose
    var videoId: Int? = null

    @SerializedName("watermark")
    @Expose
    var watermark: String? = null

    @SerializedName("watermark_clickable_enabled")
    @Expose
    var watermarkClickableEnabled: Boolean? = null

    @SerializedName("wvls")
    @Expose
    var wvls: String? = null

}
