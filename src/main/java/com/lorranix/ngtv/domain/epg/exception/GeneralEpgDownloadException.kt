package com.lorranix.ngtv.domain.epg.exception

import com.lorranix.core.SourceType

/** Any failure to download the guide other than a 403, with the source it came from. */
class GeneralEpgDownloadException(
    cause: Throwable?,
    val sourceType: SourceType
) : RuntimeException("Guide download failed ($sourceType)", cause)
