/*
 * Creates Retrofit service interfaces for the auth API over one shared OkHttpClient, using RxJava2
 * call adapters and Gson conversion. It holds a list of base URLs with a current index;
 * rotateBaseUrl advances that index cyclically and getAuthService builds against the URL it
 * selects.
 */
package app.auth.di

import auth.api.AuthService
import auth.api.CustomAuthService
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.lorranix.core.EndpointConfig
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AuthServiceFactory(private val okHttpClient: OkHttpClient, private val endpointConfig: EndpointConfig) {

    private var currentUrlIndex = 0
    /**
     * Starts with only the configured base URL; setBaseUrls replaces the list.
     */
    private var baseUrls = listOf(endpointConfig.baseUrl)

    private var authService: AuthService = createAuthService()

    private fun createAuthService(): AuthService = Retrofit.Builder()
        .baseUrl(baseUrls[currentUrlIndex])
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(AuthService::class.java)

    /**
     * Builds a new Retrofit instance on every call, so a rotation or a new URL list shows up on
     * the next call.
     */
    fun getAuthService() = createAuthService()

    /**
     * Targets a caller-given URL and ignores the rotating list; Retrofit rejects a base URL that
     * does not end with a slash.
     */
    fun createAuthCustomService(newBaseUrl: String): CustomAuthService = Retrofit.Builder()
        .baseUrl(newBaseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(CustomAuthService::class.java)

    /**
     * With three URLs the index goes 0, 1, 2 and back to 0; with one URL it stays at 0.
     */
    fun rotateBaseUrl() {
        currentUrlIndex++
        if (currentUrlIndex > baseUrls.size - 1) {
            currentUrlIndex = 0
        }
    }

    fun setBaseUrls(list: List<String>) {
        baseUrls = list
    }
}
