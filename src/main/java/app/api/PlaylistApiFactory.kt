/*
 * Builds a PlaylistApi that fetches channel lists as RxJava Singles decoded by Gson. One call hits
 * a localized, image-quality endpoint that returns ChannelItem entries. The other takes only an
 * address and returns ChannelItemTwoTranscoder entries.
 */
package app.api

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.ChannelItemTwoTranscoder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class PlaylistApiFactory(private val okHttpClient: OkHttpClient) {

    interface PlaylistApi {
        /**
         * A null language or quality leaves that parameter out of the request.
         */
        @GET
        fun getPlaylist(@Url url : String, @Query("lang") language: String?,
                        @Query("img_q") quality: String?): Single<List<ChannelItem>>

        @GET
        fun getPlaylistTwoTranscoder(@Url url : String): Single<List<ChannelItemTwoTranscoder>>
    }

    fun createPlaylistApi(): PlaylistApi {
        // Each call passes an absolute @Url, which replaces baseUrl. The RxJava2 adapter comes
        // first, so it is the one that serves the Single return types.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(PlaylistApi::class.java)
    }

    companion object {

        private var baseUrl = "https://streams.example"


    }

}
