package com.lorranix.omegatv.auth.domain.model

/**
 * Content addresses from the auth answer: playlist token and url, EPG base url, and the custom
 * and catch-up CDN hosts when the server names them.
 */
data class DataSource(
    val playlistToken: String,
    val playlistUrl: String,
    val epgUrl: String,
    val customCdn: String?,
    val timeshiftCdn: String?
)
