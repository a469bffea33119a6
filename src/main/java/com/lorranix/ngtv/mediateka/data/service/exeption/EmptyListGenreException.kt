package com.lorranix.ngtv.mediateka.data.service.exeption

/**
 * The Mediateka server answered the genre list request without any genre.
 */
class EmptyListGenreException : RuntimeException("Mediateka genre list is empty")
