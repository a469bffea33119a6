package com.lorranix.ngtv.renvoria.data.model

/**
 * One genre in the filter list: the server's title, or the genre's own string resource when it has
 * one (Genre.All).
 */
class GenreFilter(genre: Genre) : Filter<Genre>(
    titleFilter = genre.title,
    titleIdFilter = genre.titleResId,
    typeId = FILTER_GENRE
)
