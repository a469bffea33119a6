package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): The playlist from the user's own source could not be downloaded. */
class CustomPlaylistDownloadException : RuntimeException("Custom playlist download failed")
