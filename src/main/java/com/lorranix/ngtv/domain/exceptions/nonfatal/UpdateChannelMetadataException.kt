package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): Updating the channels' stored metadata failed. */
class UpdateChannelMetadataException(cause: Throwable) : RuntimeException("Updating channel metadata failed", cause)
