package com.lorranix.ngtv.domain.playlist.exception

/** A playlist file on the device could not be opened. */
class OpenPlaylistFileException : RuntimeException("The playlist file cannot be opened")
