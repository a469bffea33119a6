package app.api

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.ChannelItemTwoTranscoder
import com.lorranix.ngtv.data.repository.playlist.CoroutineCallAdapterFactory
import kf.f_2
import kf.t_2
import kf.y_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class PlaylistApiFactory(private val okHttpClient: OkHttpClient) {

    interface PlaylistApi {
        @f_2
        fun getPlaylist(@y_2 url : String, @t_2("lang") language: String?,
                        @t_2("img_q") quality: String?): gc.t_2<List<ChannelItem>>

        @f_2
        fun getPlaylistTwoTranscoder(@y_2 url : String): gc.t_2<List<ChannelItemTwoTranscoder>>
    }

    fun createPlaylistApi(): PlaylistApi {
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(if_.g_2.d())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .addConverterFactory(jf.a_2.f())
                .build()
        return retrofit.create(PlaylistApi::class.java)
    }

    companion object {

        private var baseUrl = "https://streams.example"


    }

}
