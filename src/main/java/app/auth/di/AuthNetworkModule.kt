/*
 * Assembles the HTTP stack for authentication calls: a logging interceptor, an OkHttpClient that
 * adds auth headers, logging and optional debug interceptors, and the AuthServiceFactory built on
 * that client. The logging interceptor is created first, passed into the client, and the client is
 * passed into the factory.
 */
package app.auth.di

import android.content.Context
import com.lorranix.core.EndpointConfig
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import auth.api.AuthHeaderInterceptor
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.auth.identity.SystemInfoProvider
import java.util.concurrent.TimeUnit

class AuthNetworkModule {

    // Request line and status only, so tokens and credentials stay out of the log
    fun createHttpLoggingInterceptor(context: Context): HttpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        // Every logged line goes to Timber under one tag, so auth traffic can be filtered.
        override fun log(message: String) = Timber.tag("AUTH -> HTTP").d(message)
    }).setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * Application interceptors run in the order added, so AuthHeaderInterceptor changes the
     * request before both loggers see it; the debug set is added as network interceptors, which
     * see each network attempt, including redirects.
     */
    fun createOkHttpClient(userAgentProvider: SystemInfoProvider,
                           accessTokenManager: AccessTokenManager,
                           httpLoggingInterceptor: HttpLoggingInterceptor,
                           loggerInterceptor: Interceptor,
                           debugNetworkInterceptors: Set<Interceptor>): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor(userAgentProvider, accessTokenManager))
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(loggerInterceptor)
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .apply { networkInterceptors().addAll(debugNetworkInterceptors) }
        .build()

    /**
     * Every service the factory creates shares this client and its interceptors.
     */
    fun createRetrofitHolder(okHttpClient: OkHttpClient, endpointConfig: EndpointConfig): AuthServiceFactory = AuthServiceFactory(okHttpClient, endpointConfig)

    companion object{

    }
}
