/*
 * Builds an EpgApi whose three GET calls each take a full address and return a Call that Gson
 * decodes into guide data: a list of Epg, one ProgramDetail, or a list of Program. The injected
 * OkHttpClient carries every request.
 */
package app.api

import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.ProgramDetail
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class EpgApiFactory(private val okHttpClient: OkHttpClient) {

    interface EpgApi {
        @GET
        fun getEpg(@Url url : String, @Query("lang") language: String?, @Query("all") allEpgParam: Int): Call<List<Epg>>

        @GET
        fun getProgramDetail(@Url url : String): Call<ProgramDetail>

        @GET
        fun getEpgForSpecifiedNumberOfDays(@Url url : String, @Query("lang") language: String?,
                                           @Query("from") from: Int, @Query("to") to: Int): Call<List<Program>>

    }

    /**
     * Each call builds a new Retrofit instance, and all of them share the one client given to the
     * constructor.
     */
    fun createEpgApi(): EpgApi {
        val retrofit = Retrofit.Builder()
                // Every call names its absolute address (@Url); Retrofit refuses an empty base.
                .baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
        return retrofit.create(EpgApi::class.java)
    }

    companion object {
        private val tag = EpgApiFactory::class.java.simpleName
    }

}
