/*
 * Builds the main B2C ApiService. provideOkHttpClientBuilder prepares a builder with two logging
 * interceptors, timeouts and an injected set of network interceptors. provideB2cApiService then
 * adds the session interceptor to that builder, builds the client and creates the Retrofit
 * interface with an RxJava2 call adapter and a Gson converter that uses custom Long and Boolean
 * adapters.
 */
package app.network.b2c

import api.ApiService as ApiB2CService
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.json.adapters.BooleanTypeAdapter
import app.json.adapters.LongTypeAdapter
import app.logging.Logger
import app.schedulers.RxSchedulers
import app.session.SessionInterceptor
import com.google.gson.GsonBuilder
import com.lorranix.core.EndpointConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class B2cNetworkModule {

    fun provideB2cApiService(
        okHttpClientBuilder: OkHttpClient.Builder,
        authTokenInterceptor: SessionInterceptor,
        endpointConfig: EndpointConfig,
    ): ApiB2CService {
        // This changes the builder that was passed in: the session interceptor goes after the
        // builder's existing application interceptors, and any client built later from the same
        // builder also carries it.
        okHttpClientBuilder.addInterceptor(authTokenInterceptor)
        val okHttpClient = okHttpClientBuilder.build()
        // This Gson, built from the Long and Boolean adapters, is used only by the B2C service's
        // converter. The AuthModule services use GsonConverterFactory.create() without it.
        val gson = GsonBuilder()
            .registerTypeAdapter(Long::class.java, LongTypeAdapter())
            .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            .create()
        RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers.defaultScheduler())
        return Retrofit.Builder()
            .baseUrl(endpointConfig.apiUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiB2CService::class.java)
    }

    fun provideLoggingInterceptor(
    ): Interceptor {
        val logging = HttpLoggingInterceptor(
            B2CApiLogger()
        )
        return logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    fun provideOkHttpClientBuilder(
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        loggerInterceptor: Interceptor,
        loggingInterceptor: Interceptor,
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
        // No connect timeout is set here, so connects use OkHttp's default, whereas the AuthModule
        // clients set a connect timeout but no write timeout.
        builder.addInterceptor(loggerInterceptor)
        // Three timeouts of 10 seconds each
        builder.callTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
        // Unlike in AuthModule, the injected set goes into networkInterceptors. These run after
        // all application interceptors and only for requests that reach the network, once for each
        // network attempt, so a followed redirect passes through them again.
        builder.networkInterceptors().addAll(interceptors)
        return builder
    }

    /**
     * Sends the logging interceptor's lines to the app Logger under the B2C_API -> HTTP tag.
     */
    class B2CApiLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.tag("B2C_API -> HTTP").log(message)
        }
    }
}
