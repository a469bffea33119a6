package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): Authorization failed for a reason other than cancelling or an unreachable host. */
class AuthException : RuntimeException("Authorization failed")
