package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): Clearing the stored playlist failed. */
class ClearingPlaylistException(cause: Throwable) : RuntimeException("Clearing the playlist failed", cause)
