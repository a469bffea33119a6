/*
 * Builds a Retrofit API for the media catalogue once, on first use. Its calls return RxJava
 * Singles subscribed on the io scheduler, with JSON parsed by Gson. The base address comes from
 * the current session, then from preferences, then from a fixed default. It is cut down to scheme
 * and host before being saved back to preferences. The interface holds the catalogue endpoints for
 * genres, paged program lists, program details, seasons and episodes.
 */
package com.lorranix.ngtv.mediateka.data.service

import com.lorranix.core.SessionManager
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import com.lorranix.ngtv.mediateka.data.model.response.ProgramsResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.OkHttpClient
import app.prefs2.AppPreferences
import retrofit2.Retrofit
import io.reactivex.schedulers.Schedulers
import java.util.regex.Matcher
import java.util.regex.Pattern

class MediatekaClient(
    private val okHttpClient: OkHttpClient,
    private val sessionManager: SessionManager,
    private val appStorage: AppPreferences
) {
    /**
     * Lazy, so the address is resolved and stored only once per client; a later session change
     * does not rebuild the API.
     */
    val mediatakaApi by lazy {
        var url: String = sessionManager.session?.contentHolder?.url ?: appStorage.getString(AppPreferences.mediatekaBaseUrlKey)
        ?: "https://media.example"
        // keep only the scheme and host part of the url
        var p: Pattern = Pattern.compile("(https?://).*?(?=/)")
        var m: Matcher = p.matcher(url)
        if (m.find()) {
            url = url.substring(m.start(), m.end())
        }
        // Saving the trimmed value lets a later start without a session fall back to the same
        // host.
        appStorage.putString(AppPreferences.mediatekaBaseUrlKey, url)
        Retrofit.Builder()
            .baseUrl(url!!)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(MediatekaApi::class.java)
    }

    interface MediatekaApi {

        @GET("/v1/catalog/tags.json")
        fun getGenreList(@Query("lang") language: String): Single<GenresResponse>

        @GET("/v1/catalog/{tag_id}/{page}/list.json")
        fun getProgramsByGenre(
            @Path("tag_id") genreId: Int,
            @Path("page") page: Int,
            @Query("lang") language: String,
            @Query("sort") sortType: String?
        ): Single<ProgramsResponse>

        /**
         * Takes a whole address instead of a path, so details are fetched from wherever the
         * program's own URL points.
         */
        @GET
        fun getProgramDetail(@Url url: String): Single<MediatekaDetailProgramsResponse>

        @GET("/v1/catalog/seasons/{season_id}/list.json")
        fun getSeasonById(
            @Path("season_id") seasonsId: Int,
            @Query("lang") language: String,
            @Query("img_q") imageQuality: String
        ): Single<List<MediatekaSeason>>

        @GET("/v1/catalog/series/{series_id}/list.json")
        fun getSeriesById(
            @Path("series_id") seriesId: Int,
            @Query("lang") language: String,
            @Query("img_q") imageQuality: String
        ): Single<List<MediatekaEpisode>>
    }

    companion object {
        private val TAG = MediatekaClient::class.java.simpleName
    }
}
