package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): The provider's programme guide could not be downloaded. */
class DefaultEpgDownloadException : RuntimeException("Default EPG download failed")
