package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): The provider's playlist could not be downloaded. */
class DefaultPlaylistDownloadException : RuntimeException("Default playlist download failed")
