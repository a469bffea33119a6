package com.lorranix.ngtv.domain.playlist.exception

/** The playlist was downloaded but holds no channels. */
class EmptyPlaylistException : RuntimeException("The playlist has no channels")
