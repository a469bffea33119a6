package timeshift

import com.lorranix.core.SessionManager
import retrofit2.Retrofit
import auth.AuthModule
import adapter.CallAdapterProvider
import okhttp3.OkHttpClient

class TimeshiftApiProvider(
    private val okHttpClient: OkHttpClient,
    private val sessionManager: SessionManager,
) {

    /**
     * Fallback host when the session has no server URL. Retrofit requires a base URL ending in
     * "/", so one is always appended below.
     */
    private val baseUrl = "https://timeshift.example/"

    // Uses the session's server URL when there is one, otherwise the default host
    fun createApi(): TimeshiftApi =
        Retrofit.Builder()
            .baseUrl((sessionManager.session?.contentHolder?.serverUrl ?: baseUrl) + "/")
            .client(okHttpClient)
            .addConverterFactory(AuthModule.converterFactory())
            .addCallAdapterFactory(CallAdapterProvider.create())
            .build()
            .create(TimeshiftApi::class.java)
}
