package com.lorranix.core

import java.net.URI

/**
 * Where the content of a session comes from, built from the auth answer (SessionMapper): the
 * playlist URL, the guide URL (epg_v3), the playlist token, the custom CDN, the catch-up CDN that
 * the stream paths of timeshift answers are appended to, and the Renvoria archive base.
 */
data class CdnConfig(
    val url: String,
    val epgUrl: String,
    val playlistToken: String,
    val cdnUrl: String,
    val timeshiftCdn: String,
    val sourceType: SourceType,
    val timeshiftArchiveBaseUrl: String? = null
) {

    /** Token that the timeshift, Renvoria and Mediateka requests carry in their paths. */
    fun playlistToken(): String = playlistToken

    /** Base that the m3u8 path of a timeshift answer is appended to. */
    fun cdn(): String = timeshiftCdn

    val token: String
        get() = playlistToken

    /** Base of the Renvoria (archive) catalogue, when the account has one. */
    val baseUrl: String?
        get() = timeshiftArchiveBaseUrl

    /**
     * Scheme and host of the playlist server ("http://host:port"), which also answers the
     * timeshift requests; null when the playlist URL has no host.
     */
    val serverUrl: String?
        get() = try {
            val uri = URI(url)
            if (uri.scheme == null || uri.authority == null) null else "${uri.scheme}://${uri.authority}"
        } catch (e: Exception) {
            null
        }

    /** Catalogue the licence page belongs to: the operator's playlist token. */
    val catalogId: String
        get() = playlistToken
}
