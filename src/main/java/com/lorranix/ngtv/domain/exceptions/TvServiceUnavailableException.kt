package com.lorranix.ngtv.domain.exceptions

/** HTTP 402 on the playlist: the TV service is not paid for or is switched off for this account. */
class TvServiceUnavailableException : RuntimeException("TV service is unavailable (HTTP 402)")
