/*
 * Builds the OkHttp clients, API factories and repositories for EPG, playlist and timeshift
 * traffic. provideOkHttpBuilder makes a base builder with a user-agent interceptor and an injected
 * logger. Each client provider then adds its own header-level logging interceptor, an optional
 * read timeout and an injected interceptor set, and builds the client. The factories wrap those
 * clients, and the repository providers pass them, with their other dependencies, straight into
 * constructors.
 */
package app.di

import app.api.EpgApiFactory
import app.api.PlaylistApiFactory
import app.contract.ChannelListSource
import app.contract.EpgService
import app.contract.PlaybackStateStore
import app.contract.PlayerScreen
import app.feature.FeatureChecker
import app.prefs2.AppPreferences
import app.useragent.UserAgentInterceptor
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.repository.epg.RemoteEpgProvider
import com.lorranix.ngtv.data.repository.playlist.DefaultPlaylistRepository
import com.lorranix.ngtv.domain.helpers.ScreenHelper
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timeshift.TimeshiftApiProvider
import java.util.concurrent.TimeUnit

class NetworkModule {

    /**
     * Logs request and response lines and headers, but not bodies, under a tag for each client, so
     * EPG logs can be filtered apart from playlist and timeshift logs.
     */
    fun provideEpgLogInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Timber.tag(NetworkModule.EPG_TAG).d(message)
                }
            }).setLevel(HttpLoggingInterceptor.Level.HEADERS)
    }

    fun providePlaylistLogInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Timber.tag(NetworkModule.PLAYLIST_TAG).d(message)
                }
            }).setLevel(HttpLoggingInterceptor.Level.HEADERS)
    }

    /**
     * Changes the given builder itself, not a copy. If the same builder object reaches more than
     * one provider, every client built from it carries what each earlier call added.
     */
    fun provideEpgClient(
        builder: OkHttpClient.Builder,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        interceptors: Set<Interceptor>
    ): EpgApiFactory {
        builder.addInterceptor(httpLoggingInterceptor)
        // Each read may wait up to 20 seconds, instead of OkHttp's 10-second default.
        builder.readTimeout(EPG_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        // These interceptors run after the logging interceptor, in the set's iteration order.
        builder.interceptors().addAll(interceptors)
        return EpgApiFactory(builder.build())
    }

    /**
     * Application interceptors run in the order they are added, so the user-agent interceptor
     * handles each request before the injected logger sees it.
     */
    fun provideOkHttpBuilder(
        sessionManager: SessionManager,
        loggerInterceptor: Interceptor
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(UserAgentInterceptor(sessionManager))
        builder.addInterceptor(loggerInterceptor)
        return builder
    }

    fun provideEpgRepository(
        defaultEpgClient: EpgApiFactory,
        sourceManager: SourceContract.SourceManager,
        sourcesConfig: SourcesConfig
    ): EpgService {
        return RemoteEpgProvider(defaultEpgClient, sourceManager, sourcesConfig)
    }

    fun providePlaylistClient(
        builder: OkHttpClient.Builder,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        interceptors: Set<Interceptor>
    ): PlaylistApiFactory {
        builder.addInterceptor(httpLoggingInterceptor)
        // Each read may wait up to 15 seconds, five fewer than the EPG client allows.
        builder.readTimeout(PLAYLIST_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        builder.interceptors().addAll(interceptors)
        return PlaylistApiFactory(builder.build())
    }

    fun providePlaylistRepository(
        defaultPlaylistClient: PlaylistApiFactory,
        tariffRepository: TariffRepository,
        sourceManager: SourceContract.SourceManager,
        screenHelper: ScreenHelper,
        authConfig: AuthConfig,
        appStorage: AppPreferences,
        sourcesConfig: SourcesConfig,
        featuresManager: FeatureChecker,
        sessionManager: SessionManager,
        sharedPrefManager: PlaybackStateStore,
        dialogManager: PlayerScreen
    ): ChannelListSource {
        return DefaultPlaylistRepository(defaultPlaylistClient, tariffRepository, sourceManager, screenHelper, authConfig, appStorage, sourcesConfig, featuresManager, sessionManager, sharedPrefManager, dialogManager)
    }

    fun provideTimeshiftLogInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Timber.tag(NetworkModule.TIMESHIFT_TAG).d(message)
                }
            }).setLevel(HttpLoggingInterceptor.Level.HEADERS)
    }

    /**
     * No read timeout is set here, so this client keeps whatever the builder already holds, which
     * is OkHttp's 10-second default unless an earlier call changed it.
     */
    fun provideTimeshiftClient(
        builder: OkHttpClient.Builder,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        interceptors: Set<Interceptor>,
        sessionManager: SessionManager
    ): TimeshiftApiProvider {
        builder.addInterceptor(httpLoggingInterceptor)
        builder.interceptors().addAll(interceptors)
        return TimeshiftApiProvider(builder.build(), sessionManager)
    }

    companion object {
        private val EPG_TAG = "EPG -> HTTP"
        private val PLAYLIST_TAG = "PLAYLIST -> HTTP"
        private val TIMESHIFT_TAG = "TIMESHIFT -> HTTP"
        private val EPG_TIMEOUT_SECONDS = 20
        private val PLAYLIST_TIMEOUT_SECONDS = 15
        private val MAX_RETRIES = 5
    }
}
