package com.lorranix.ngtv.domain.epg.exception

/** No guide address is set for the current source, so no guide can be downloaded. */
class EmptySourceEpgException : RuntimeException("The guide source is empty")
