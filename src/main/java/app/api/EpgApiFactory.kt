package app.api

import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.ProgramDetail
import kf.f_2
import kf.t_2
import kf.y_2
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit

class EpgApiFactory(private val okHttpClient: OkHttpClient) {

    interface EpgApi {
        @f_2
        fun getEpg(@y_2 url : String, @t_2("lang") language: String?, @t_2("all") allEpgParam: Int): Call<List<Epg>>

        @f_2
        fun getProgramDetail(@y_2 url : String): Call<ProgramDetail>

        @f_2
        fun getEpgForSpecifiedNumberOfDays(@y_2 url : String, @t_2("lang") language: String?,
                                           @t_2("from") from: Int, @t_2("to") to: Int): Call<List<Program>>

    }

    fun createEpgApi(): EpgApi {
        val retrofit = Retrofit.Builder()
                .baseUrl("")
                .addCallAdapterFactory(if_.g_2.e(uc.a_2.c()))
                .addConverterFactory(jf.a_2.f())
                .client(okHttpClient)
                .build()
        return retrofit.create(EpgApi::class.java)
    }

    companion object {
        private val tag = EpgApiFactory::class.java.simpleName
    }

}
