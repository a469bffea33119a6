package com.lorranix.core.exception

/** The server refused this version of the app (server error code 6): it must be updated. */
class OutdatedAppException : RuntimeException("The app version is outdated")
