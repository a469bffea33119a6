package com.lorranix.ngtv.mediateka.data.model

/**
 * Where the Mediateka screen opens: the genre to select and the program to show in it. A missing
 * genre means Genre.All to the callers.
 */
class MediatekaStack(
    val genre: Genre? = null,
    val program: MediatekaProgram? = null
) {
    val genreId: Int?
        get() = genre?.id
}
