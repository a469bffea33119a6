package com.lorranix.ngtv.renvoria.data.errors

/**
 * The video's playlist came back with a restriction (not purchased, region, age ...): the
 * restriction's message and its code as the server spells it.
 */
class RenvoriaPlaylistError(
    message: String?,
    val code: String?
) : RuntimeException(message)
