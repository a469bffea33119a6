package com.lorranix.ngtv.domain.exceptions.nonfatal

/** Non-fatal report (ErrorReporter): An entity the app expected to hold was missing. */
class NullReferenceException(entityName: String) : RuntimeException("Null reference: $entityName")
