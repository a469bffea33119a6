/*
 * Builds the network stack for the auth and mystery (user) endpoints as a chain of factory
 * methods. A client-builder method adds the session interceptor, two logging interceptors,
 * timeouts and an injected interceptor set. A service method builds that builder into an OkHttp
 * client and wraps it in a Retrofit interface with an RxJava2 call adapter and a default Gson
 * converter. A repository method pairs each service with a scheduler provider, and
 * createPhoneAuthMethod joins the user and auth repositories with the session manager. The
 * provideUser methods delegate to their mystery counterparts.
 */
package app.network.b2c

import api.AuthB2CService
import api.MysteryService
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.logging.Logger
import schedulers.SchedulerProvider
import app.session.SessionInterceptor
import app.session.SessionManager2
import com.lorranix.core.EndpointConfig
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.data.repository.AuthRepositoryImpl
import com.lorranix.omegatvb2c.data.repository.MysteryRepositoryImpl
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.UserRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class AuthModule {

    /**
     * Hands the Retrofit auth service and the scheduler provider to the repository implementation.
     */
    fun provideAuthRepository(
        authB2CService: AuthB2CService,
        rxSchedulerProvider: SchedulerProvider
    ): AuthRepository {
        return AuthRepositoryImpl(authB2CService, rxSchedulerProvider)
    }

    fun provideAuthB2cService(
        okHttpClientBuilder: OkHttpClient.Builder,
        endpointConfig: EndpointConfig,
    ): AuthB2CService {
        // build() copies the builder's interceptors and timeouts at this moment, so anything added
        // to the builder later does not reach this client.
        val okHttpClient = okHttpClientBuilder.build()
        // Uses the default GsonConverterFactory, not the custom Gson from B2cNetworkModule, so
        // Long and Boolean fields go through the standard mapping.
        return Retrofit.Builder()
            .baseUrl(endpointConfig.apiUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthB2CService::class.java)
    }

    /**
     * BASIC level records each request line and each response status with timing, but no headers
     * or bodies; every line goes through AuthLogger.
     */
    fun provideAuthLoggingInterceptor(
    ): Interceptor {
        val logging = HttpLoggingInterceptor(
            AuthLogger()
        )
        return logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    fun provideAuthOkHttpClientBuilder(
        authTokenInterceptor: SessionInterceptor,
        b2cLoggingInterceptor: Interceptor,
        loggerInterceptor: Interceptor,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
    ): OkHttpClient.Builder {
        // Application interceptors run in the order they are added: the session interceptor sees
        // each request first, then b2cLoggingInterceptor, then loggerInterceptor, then the members
        // of the injected set.
        val builder = OkHttpClient.Builder()
            .addInterceptor(authTokenInterceptor)
            .addInterceptor(b2cLoggingInterceptor)
        // The timeouts below leave the write timeout at OkHttp's default, while callTimeout caps
        // the whole call, redirects and retries included.
        builder.addInterceptor(loggerInterceptor)
        // Three timeouts of 10 seconds each
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .callTimeout(10, TimeUnit.SECONDS)
        // interceptors() is the builder's mutable list of application interceptors, so addAll
        // appends the set after the three above, in the set's iteration order; an empty set adds
        // nothing.
        builder.interceptors().addAll(interceptors)
        return builder
    }

    /**
     * Same pairing as provideAuthRepository, but for the mystery service, exposed through the
     * UserRepository type.
     */
    fun provideMysteryRepository(
        mysteryService: MysteryService,
        rxSchedulerProvider: SchedulerProvider
    ): UserRepository {
        return MysteryRepositoryImpl(mysteryService, rxSchedulerProvider)
    }

    fun provideMysteryService(
        okHttpClientBuilder: OkHttpClient.Builder,
        endpointConfig: EndpointConfig,
    ): MysteryService {
        val okHttpClient = okHttpClientBuilder.build()
        // Same setup as the auth service except that the base URL comes from mysteryUrl; Retrofit
        // throws when a base URL's path does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(endpointConfig.mysteryUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MysteryService::class.java)
    }

    /**
     * Same interceptor order and timeouts as provideAuthOkHttpClientBuilder, but each call creates
     * a new builder, so clients built from the two methods share no builder state.
     */
    fun provideMysteryOkHttpClientBuilder(
        authTokenInterceptor: SessionInterceptor,
        b2cLoggingInterceptor: Interceptor,
        loggerInterceptor: Interceptor,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .addInterceptor(authTokenInterceptor)
            .addInterceptor(b2cLoggingInterceptor)
        builder.addInterceptor(loggerInterceptor)
        // Three timeouts of 10 seconds each
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .callTimeout(10, TimeUnit.SECONDS)
        builder.interceptors().addAll(interceptors)
        return builder
    }

    /**
     * Passes the user repository, the auth repository and the session manager to PhoneAuthMethod
     * in that constructor order.
     */
    fun createPhoneAuthMethod(
        mysteryRepository: UserRepository,
        authRepository: AuthRepository,
        sessionManager: SessionManager2
    ): PhoneAuthMethod {
        return PhoneAuthMethod(mysteryRepository, authRepository, sessionManager)
    }

    /** The user (mystery) service under the name its generated factory calls. */
    fun provideUserService(
        okHttpClientBuilder: OkHttpClient.Builder,
        endpointConfig: EndpointConfig,
    ): MysteryService = provideMysteryService(okHttpClientBuilder, endpointConfig)

    /** The user (mystery) repository under the name its generated factory calls. */
    fun provideUserRepository(
        userService: MysteryService,
        rxSchedulerProvider: SchedulerProvider
    ): UserRepository = provideMysteryRepository(userService, rxSchedulerProvider)

    /** The user (mystery) client builder under the name its generated factory calls. */
    fun provideUserOkHttpClientBuilder(
        authTokenInterceptor: SessionInterceptor,
        b2cLoggingInterceptor: Interceptor,
        loggerInterceptor: Interceptor,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
    ): OkHttpClient.Builder =
        provideMysteryOkHttpClientBuilder(authTokenInterceptor, b2cLoggingInterceptor, loggerInterceptor, interceptors)

    /**
     * Sends HttpLoggingInterceptor lines to the app Logger under the AUTH_B2C tag, which keeps
     * them apart from the B2C_API logger's output.
     */
    class AuthLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.tag("AUTH_B2C").log(message)
        }
    }
}
