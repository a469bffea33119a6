/*
 * Builds the Retrofit client for the media catalog and declares the endpoints it calls. createApi
 * combines the passed-in OkHttpClient, a Gson converter and an RxJava2 adapter into one
 * RenvoriaApi proxy, and swaps in UnavailableRenvoriaApi if building throws. Every endpoint is a
 * GET whose path comes in through @Url and whose body is parsed into a WrapperResponse of a model
 * type; most also send a lang query.
 */
package com.lorranix.ngtv.renvoria.data.service

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.renvoria.data.errors.RenvoriaServerError
import com.lorranix.ngtv.renvoria.data.model.AllFilters
import com.lorranix.ngtv.renvoria.data.model.Approve
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.RenvoriaSortType
import com.lorranix.ngtv.renvoria.data.model.PersonFilmography
import com.lorranix.ngtv.renvoria.data.model.VideoDetail
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.ngtv.renvoria.data.model.VideosPage
import com.lorranix.ngtv.renvoria.data.model.WrapperResponse
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.OkHttpClient
import io.reactivex.Single
import retrofit2.Retrofit
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class RenvoriaApiProvider(private val okHttpClient: OkHttpClient, private val sessionManager: SessionManager) {

    /**
     * Callers always get a RenvoriaApi. If a RuntimeException is raised while building, they get
     * one whose requests fail through their Single instead of throwing here.
     */
    fun createApi(): RenvoriaApi {
        // Retrofit.Builder.baseUrl and Retrofit.create throw IllegalArgumentException, a
        // RuntimeException, on an unparsable base URL or a non-interface type; Errors and other
        // Exception subclasses are not caught and pass through to the caller.
        return try {
            Retrofit.Builder()
                .baseUrl("https://media-catalog.example")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build().create(RenvoriaApi::class.java)
        } catch (e: RuntimeException) {
            // Fall back to an API whose every call fails
            UnavailableRenvoriaApi()
        }
    }

    interface RenvoriaApi {
        @GET
        fun getAllFilters(
            @Url url: String,
            @Query("lang") language: String
        ): Single<WrapperResponse<AllFilters>>

        /**
         * Kotlin defaults apply only where a caller omits an argument, and language is read from
         * Locale.getDefault() on each such call, e.g. "de" on a German device. With all defaults,
         * only lang and sort are sent, with sort as the string form of RenvoriaSortType.POPULAR.
         */
        @GET
        fun getVideosByCategory(
            @Url url: String,
            @Query("lang") language: String = Locale.getDefault().language,
            @Query("year_max") year_max: Int? = null,
            @Query("year_min") year_min: Int? = null,
            @Query("genre") genresIds: String? = null,
            @Query("country") countriesIds: String? = null,
            @Query("sort") sortType: RenvoriaSortType = RenvoriaSortType.POPULAR,
        ): Single<WrapperResponse<VideosPage>>

        @GET
        fun searchByQuery(
            @Url url: String,
            @Query("query") query: String,
            @Query("page") page: Int,
            @Query("lang") language: String = Locale.getDefault().language
        ): Single<WrapperResponse<VideosPage>>

        @GET
        fun getVideoPlaylists(
            @Url url: String,
            @Query("lang") language: String = Locale.getDefault().language
        ): Single<WrapperResponse<VideoPlaylists>>

        @GET
        fun getEpisodesBySeason(
            @Url url: String,
            @Query("lang") language: String = Locale.getDefault().language
        ): Single<WrapperResponse<List<Episode>>>

        /**
         * Sends no lang query, so the whole request comes from approveUrl.
         */
        @GET
        fun approve(
            @Url approveUrl: String
        ): Single<WrapperResponse<Approve>>

        @GET
        fun getVideoDetail(
            @Url url: String,
            @Query("lang") language: String = Locale.getDefault().language
        ): Single<WrapperResponse<VideoDetail>>

        @GET
        fun personInfo(
            @Url url: String,
            @Query("lang") language: String = Locale.getDefault().language
        ): Single<WrapperResponse<PersonFilmography>>
    }

    /**
     * Each method returns a Single that fails with RenvoriaServerError when subscribed, rather than
     * throwing, so callers handle it like any server error.
     */
    class UnavailableRenvoriaApi : RenvoriaApi {
        override fun getAllFilters(url: String, language: String): Single<WrapperResponse<AllFilters>> =
            Single.error(RenvoriaServerError("unavailable"))

        /**
         * Overrides cannot redeclare default values in Kotlin, so calls through this class still
         * pick up the interface defaults for language, the filters and sortType.
         */
        override fun getVideosByCategory(url: String, language: String, year_max: Int?, year_min: Int?, genresIds: String?, countriesIds: String?, sortType: RenvoriaSortType): Single<WrapperResponse<VideosPage>> {
            return Single.error(RenvoriaServerError("unavailable"))
        }

        override fun searchByQuery(url: String, query: String, page: Int, language: String): Single<WrapperResponse<VideosPage>> {
            return Single.error(RenvoriaServerError("unavailable"))
        }

        override fun getVideoPlaylists(url: String, language: String): Single<WrapperResponse<VideoPlaylists>> {
            return Single.error(RenvoriaServerError("unavailable"))
        }

        override fun getEpisodesBySeason(url: String, language: String): Single<WrapperResponse<List<Episode>>> {
            return Single.error(RenvoriaServerError("unavailable"))
        }

        override fun approve(approveUrl: String): Single<WrapperResponse<Approve>> {
            return Single.error(RenvoriaServerError("unavailable"))
        }

        override fun getVideoDetail(url: String, language: String): Single<WrapperResponse<VideoDetail>> {
            return Single.error(RenvoriaServerError("unavailable"))
        }

        override fun personInfo(url: String, language: String): Single<WrapperResponse<PersonFilmography>> {
            return Single.error(RenvoriaServerError("unavailable"))
        }
    }

    companion object {
        private val TAG: String = RenvoriaApiProvider::class.java.simpleName
    }
}
