package com.lorranix.ngtv.domain.playlist.exception

import com.lorranix.core.SourceType

/** Any other failure to download the playlist, with the source (operator's or custom) it came from. */
class GeneralPlaylistDownloadException(
    cause: Throwable?,
    val sourceType: SourceType
) : RuntimeException("Playlist download failed ($sourceType)", cause)
