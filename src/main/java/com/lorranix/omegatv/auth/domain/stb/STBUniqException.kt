package com.lorranix.omegatv.auth.domain.stb

/**
 * The set-top box's own service did not hand back its unique id, so the device cannot be
 * identified by it.
 */
class STBUniqException : Exception("STB unique id was not received")
