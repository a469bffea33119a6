/*
 * Used as a flatMap step: lets a genre response through when its genre field passes isNotNull, and
 * otherwise fails the Single with EmptyListGenreException.
 */
package com.lorranix.ngtv.mediateka.data.service

import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.service.exeption.EmptyListGenreException
import extensions.isNotNull
import io.reactivex.Single

internal object NonEmptyGenreCheck : (GenresResponse) -> Single<GenresResponse> {
    override fun invoke(it: GenresResponse): Single<GenresResponse> = if (it.genre.isNotNull()) Single.just(it)
    else Single.error(EmptyListGenreException())
}
