package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): Handing the current channel to the player failed. */
class DispatchCurrentChannelException(cause: Throwable) : RuntimeException("Dispatching the current channel failed", cause)
