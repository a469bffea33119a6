package app.auth.di

import auth.api.AuthService
import auth.api.AuthCustomService
import calls.ServiceCallAdapterFactory
import com.lorranix.core.EndpointConfig
import converters.ServiceConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AuthServiceFactory(private val okHttpClient: OkHttpClient, private val endpointConfig: EndpointConfig) {

    private var currentUrlIndex = 0
    private var baseUrls = listOf(endpointConfig.baseUrl)

    private var authService: AuthService = createAuthService()

    private fun createAuthService(): AuthService = Retrofit.Builder()
        .baseUrl(baseUrls[currentUrlIndex])
        .client(okHttpClient)
        .addCallAdapterFactory(ServiceCallAdapterFactory.create())
        .addConverterFactory(ServiceConverterFactory.create())
        .build().create(AuthService::class.java)

    /**
     * Builds a fresh service each call so it uses the current base URL.
     */
    fun getAuthService() = createAuthService()

    /**
     * Retrofit rejects a base URL lacking a trailing slash.
     */
    fun createAuthCustomService(newBaseUrl: String): AuthCustomService = Retrofit.Builder()
        .baseUrl(newBaseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(ServiceCallAdapterFactory.create())
        .addConverterFactory(ServiceConverterFactory.create())
        .build().create(AuthCustomService::class.java)

    /**
     * Wraps around: with three URLs the index goes 0, 1, 2, 0.
     */
    fun rotateBaseUrl() {
        currentUrlIndex++
        if (currentUrlIndex > baseUrls.size - 1) {
            currentUrlIndex = 0
        }
    }

    /**
     * The index is not reset, so the list must be non-empty and longer than currentUrlIndex.
     */
    fun setBaseUrls(list: List<String>) {
        baseUrls = list
    }
}
