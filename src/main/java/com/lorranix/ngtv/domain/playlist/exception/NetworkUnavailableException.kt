package com.lorranix.ngtv.domain.playlist.exception

/** The playlist could not be downloaded because the device has no network connection. */
class NetworkUnavailableException : RuntimeException("Network is unavailable")
