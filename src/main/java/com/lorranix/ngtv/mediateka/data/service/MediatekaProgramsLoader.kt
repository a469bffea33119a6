/*
 * Fetches catalogue genres and paged program lists over the network, retrying transient failures
 * after growing delays. Seasons, episodes and details are passed straight through from the API.
 * Genre lists are zipped with an icon map and then checked by NonEmptyGenreCheck, while program
 * pages are shaped by ProgramsPageMapper. Both retry chains share one retryCount, which goes back
 * to zero on success or when retries are given up.
 */
package com.lorranix.ngtv.mediateka.data.service

import android.content.Context
import android.util.SparseArray
import com.lorranix.ngtv.domain.exceptions.HttpForbiddenException
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.Quality
import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import com.lorranix.ngtv.mediateka.data.model.response.ProgramsResponse
import q9.SortSettings
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import retrofit2.HttpException
import schedulers.SchedulerProvider
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit

class MediatekaProgramsLoader(
    private val mediatekaClient: MediatekaClient, context: Context,
    private val schedulerProvider: SchedulerProvider
) : MediatekaRemoteSource {

    private val iconsLoader = IconsLoader(mediatekaClient, context)

    /**
     * Counts the retries already made and indexes retryDelays, so while retrying it stays below
     * retryDelays.size.
     */
    var retryCount = 0
    /**
     * Waits before the first, second and third retry, so at most three retries follow the original
     * request.
     */
    private val retryDelays = arrayOf(
        1_000L, 5_000L, 10_000L
    )

    override fun getGenres(): Single<GenresResponse> {
        val genresSingle = mediatekaClient.mediatakaApi.getGenreList(Locale.getDefault().language)
            .onErrorResumeNext(this::solverErrorGenre)

        // The zip waits for both the genre list and the icon map, and the combiner then returns
        // the genre response.
        return Single.zip(genresSingle, iconsLoader.loadIcons(), createGenreCombiner())
            .flatMap(NonEmptyGenreCheck)
            .doOnSuccess { retryCount = 0 }
    }

    /**
     * A 403 becomes HttpForbiddenException with no retry. Network and HTTP errors subscribe to a
     * fresh request after retryDelays[retryCount] and come back here if it fails too. Trace: the
     * first failure waits 1 s (count 1), the second 5 s (count 2), the third 10 s (count 3). A
     * fourth failure finds count 3, which is not below 3, so the count is reset and that error is
     * emitted.
     */
    fun solverErrorGenre(error: Throwable): SingleSource<GenresResponse> {
        if (retryCount < retryDelays.size) {
            if (error is HttpException && error.code() == 403) {
                return Single.error(HttpForbiddenException())
            }
            if (error is UnknownHostException || error is SocketTimeoutException || error is IOException || error is HttpException) {
                return mediatekaClient.mediatakaApi.getGenreList(Locale.getDefault().language)
                    .delaySubscription(retryDelays[retryCount++], TimeUnit.MILLISECONDS)
                    .onErrorResumeNext(this::solverErrorGenre)
                    .doOnSuccess { retryCount = 0 }
            }
        }
        // Reached for other error types or once retries are used up; resetting lets the next call
        // start again with the 1 s delay.
        retryCount = 0
        return Single.error(error)
    }

    override fun getProgramsPage(
        genre: Genre,
        page: Int,
        minCountPrograms: Int,
        filters: SortSettings?
    ): Single<Pair<List<MediatekaProgram>, Int>> {
        // The sort query is sent only when filters and its sort type exist; otherwise it is null,
        // and Retrofit leaves it out.
        return mediatekaClient.mediatakaApi.getProgramsByGenre(genre.id, page, Locale.getDefault().language, filters?.getSortType()?.queryStr)
            .onErrorResumeNext { error: Throwable ->
                solveErrorPrograms(error, genre, page, minCountPrograms, filters)
            }
            .map(ProgramsPageMapper)
    }

    /**
     * Same retry policy as solverErrorGenre, but every retry repeats the same genre, page and
     * sort, and minCountPrograms is only passed along.
     */
    fun solveErrorPrograms(
        error: Throwable,
        genre: Genre,
        page: Int,
        minCountPrograms: Int,
        filter: SortSettings?
    ): SingleSource<ProgramsResponse> {
        if (retryCount < retryDelays.size) {
            if (error is HttpException && error.code() == 403) {
                return Single.error(HttpForbiddenException())
            }
            if (error is UnknownHostException || error is SocketTimeoutException || error is IOException || error is HttpException) {
                return mediatekaClient.mediatakaApi.getProgramsByGenre(genre.id, page, Locale.getDefault().language, filter?.getSortType()?.queryStr)
                    .delaySubscription(retryDelays[retryCount++], TimeUnit.MILLISECONDS)
                    .onErrorResumeNext { retryError: Throwable ->
                        solveErrorPrograms(retryError, genre, page, minCountPrograms, filter)
                    }
                    .doOnSuccess { retryCount = 0 }
            }
        }
        retryCount = 0
        return Single.error(error)
    }

    /**
     * Seasons and episodes ask for images at the UHD quality title, written in lower case.
     */
    override fun getSeasons(seasonListId: Int): Single<List<MediatekaSeason>> = mediatekaClient.mediatakaApi
        .getSeasonById(seasonListId, Locale.getDefault().language, Quality.UHD.title.lowercase())
        .subscribeOn(schedulerProvider.backgroundThread())

    override fun getEpisodes(seasonId: Int): Single<List<MediatekaEpisode>> =
        mediatekaClient.mediatakaApi.getSeriesById(seasonId, Locale.getDefault().language, Quality.UHD.title.lowercase())
            .subscribeOn(schedulerProvider.backgroundThread())

    override fun getProgramDetails(mediateka: MediatekaProgram): Single<MediatekaDetailProgramsResponse> =
        mediatekaClient.mediatakaApi.getProgramDetail(mediateka.detailUrl.orEmpty())

    private fun createGenreCombiner(): BiFunction<GenresResponse, SparseArray<String>, GenresResponse> {
        return BiFunction { genreResponse: GenresResponse, genreIcons: SparseArray<String> ->
            combineGenreWithIcons(genreResponse, genreIcons)
        }
    }

    /**
     * Icons are not merged; the genre response comes back unchanged.
     */
    private fun combineGenreWithIcons(genreResponse: GenresResponse, genreIcons: SparseArray<String>): GenresResponse {
        return genreResponse
    }
}
