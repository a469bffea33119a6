package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): The programme guide from the user's own source could not be downloaded. */
class CustomEpgDownloadException : RuntimeException("Custom EPG download failed")
