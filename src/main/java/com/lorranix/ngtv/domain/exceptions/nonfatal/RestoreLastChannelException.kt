package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): The channel watched last could not be restored at start. */
class RestoreLastChannelException : RuntimeException("Restoring the last channel failed")
