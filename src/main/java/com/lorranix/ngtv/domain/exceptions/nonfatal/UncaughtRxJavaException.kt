package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): An RxJava error that no subscriber handled. */
class UncaughtRxJavaException(cause: Throwable) : RuntimeException("Uncaught RxJava error", cause)
