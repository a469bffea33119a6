/*
 * Builds a Retrofit client for TimeshiftApi on the given OkHttpClient, parsing JSON with Gson and
 * returning RxJava 2 Singles. The server URL is read from the session at each createApi call.
 */
package timeshift

import com.lorranix.core.SessionManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient

class TimeshiftApiProvider(
    private val okHttpClient: OkHttpClient,
    private val sessionManager: SessionManager,
) {

    /**
     * Retrofit requires a base URL ending in "/", which createApi appends to this value or to the
     * session's URL.
     */
    private val baseUrl = "https://timeshift.example"

    // Uses the session's server URL when there is one, otherwise the default host
    fun createApi(): TimeshiftApi =
        Retrofit.Builder()
            .baseUrl((sessionManager.session?.contentHolder?.serverUrl ?: baseUrl) + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TimeshiftApi::class.java)
}
