/*
 * Dagger module supplying app-wide objects. One singleton AppPreferences is exposed under seven
 * interface types, so all preference reads and writes share one object. Presenters are wired into
 * a singleton navigator, PlayerController, which key handling and the info-telecast presenter then
 * depend on. Several providers return deferred initializers as Function0 objects that do nothing
 * until invoked, covering lifecycle logging, EventHelper, AppLogging, and Firebase with remote
 * config. The module also builds the Room database with its migration chain.
 */
package com.lorranix.ngtv.di.application

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.contract.ActivityResultHandler
import app.contract.FlagHolder
import app.contract.MainNavigationView
import app.contract.PlayerController
import app.contract.PlayerScreen
import app.contract.PlaybackStateStore
import app.contract.PlaylistPresenter
import app.contract.PreferenceStore
import app.contract.ProgramRepository
import app.contract.TimeProvider
import app.contract.TokenStore
import app.contract.ToggleSettings
import app.contract.ToggleView
import app.feature.FeatureChecker
import app.lifecycle.LifecycleMonitor
import app.logging.ActivityLifecycleLogger
import app.logging.AppLogging
import app.platform.NetworkChecker
import app.platform.ResourceProvider
import app.prefs3.AppPreferences
import activity.PermissionRequester
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.AppConfig
import com.lorranix.ngtv.data.database.db.AppDatabase
import app.prefs2.AppPreferences as AppStorage
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.helpers.DialogManager
import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.domain.helpers.PermissionManager
import com.lorranix.ngtv.domain.helpers.PlaybackKeyHandler
import com.lorranix.ngtv.domain.helpers.ScreenHelper
import com.lorranix.ngtv.domain.interactors.SettingsDelegate
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.misc.monitoring.MonitoringManager
import com.lorranix.ngtv.ui.channelmenu.infotelecast.InfoTelecastPresenter
import com.lorranix.ngtv.ui.channelmenu.infotelecast.InfoTelecastView
import com.lorranix.ngtv.ui.clock.ClockContract
import com.lorranix.ngtv.ui.clock.ClockPresenter
import com.lorranix.ngtv.ui.homemenu.HomeMenuPresenter
import com.lorranix.ngtv.ui.homemenu.settings.IpUtil
import com.lorranix.ngtv.ui.main.PlaybackContract
import com.lorranix.ngtv.ui.screen.ScreenContract
import com.lorranix.ngtv.ui.selector.SelectorOfChannelContract
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import logger.Logger
import router.ActivityRouter
import navigation.NavigatorImpl
import preferences.PreferencesHelper
import preferences.PreferencesHelperImpl
import remoteconfig.RemoteConfigInitializer
import schedulers.SchedulerProvider

@Module
open class AppModule {
    @Reusable
    @Provides
    fun provideAppContext(application: Application): Context = application.applicationContext

    @ApplicationContext
    @Reusable
    @Provides
    fun provideApplicationContext(application: Application): Context = application.applicationContext

    /**
     * The arguments come from this module: ActivityResultHandler is the PermissionManager, and
     * PlayerScreen is the DialogManager.
     */
    @Reusable
    @Provides
    fun providePermissionRequester(
        context: Context,
        permissionManager: ActivityResultHandler,
        resourceProvider: ResourceProvider,
        settingsInteractor: SettingsDelegate,
        dialogManager: PlayerScreen
    ): PermissionRequester {
        return PermissionRequester(context, permissionManager, resourceProvider, settingsInteractor, dialogManager)
    }

    @Singleton
    @Provides
    fun provideIpUtil(@ApplicationContext context: Context): IpUtil = IpUtil(context)

    /**
     * Each of these bindings returns the AppPreferences singleton from provideSharedPrefManager
     * under a narrower interface, so state written through one type is visible through the others.
     */
    @Singleton
    @Provides
    fun providePreferenceStore(sharedPrefManager: AppPreferences): PreferenceStore = sharedPrefManager

    @Singleton
    @Provides
    fun provideTimeProvider(sharedPrefManager: AppPreferences): TimeProvider = sharedPrefManager

    @Singleton
    @Provides
    fun providePlaybackStateStore(sharedPrefManager: AppPreferences): PlaybackStateStore = sharedPrefManager

    @Singleton
    @Provides
    fun provideToggleView(sharedPrefManager: AppPreferences): ToggleView = sharedPrefManager

    @Singleton
    @Provides
    fun provideTokenStore(sharedPrefManager: AppPreferences): TokenStore = sharedPrefManager

    @Singleton
    @Provides
    fun provideToggleSettings(sharedPrefManager: AppPreferences): ToggleSettings = sharedPrefManager

    @Singleton
    @Provides
    fun provideFlagHolder(sharedPrefManager: AppPreferences): FlagHolder = sharedPrefManager

    /**
     * This singleton sits behind all seven interface bindings above, so replacing it changes every
     * one of them.
     */
    @Singleton
    @Provides
    fun provideSharedPrefManager(context: Context): AppPreferences = AppPreferences(context)

    @Reusable
    @Provides
    fun providePermissionManager(dialogManager: PlayerScreen, sharedPrefManager: ToggleView): ActivityResultHandler =
        PermissionManager(dialogManager, sharedPrefManager)

    @Reusable
    @Provides
    fun provideLifecycleLogger(application: Application) = object : Function0<Unit> {
        override fun invoke() {
            // The current thread is logged to show which thread runs this initializer.
            Logger.log("init LifecycleLogger thread = ${Thread.currentThread()}")
            application.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        }
    }

    @Reusable
    @Provides
    fun toastHelper(@ApplicationContext appContext: Context) = object : Function0<Unit> {
        override fun invoke() {
            Logger.log("init EventHelper thread = ${Thread.currentThread()}")
            EventHelper.init(appContext)
        }
    }

    @Reusable
    @Provides
    fun provideLoggerHelper(application: Application, appConfig: AppConfig) = object : Function0<Unit> {
        override fun invoke() {
            AppLogging.init(application, appConfig)
        }
    }

    /**
     * Because the navigator is a singleton, it keeps the presenters it received on first request
     * for the life of the component.
     */
    @Singleton
    @Provides
    fun provideNavigator(
        channelsMenuPresenter: MainNavigationView,
        screenPresenter: ScreenContract.Presenter,
        homeMenuPresenter: HomeMenuPresenter,
        selectorOfChannelPresenter: SelectorOfChannelContract.Presenter,
        playbackPresenter: PlaybackContract.Presenter,
        clockPresenter: ClockContract.Presenter,
        renvoriaPresenter: RenvoriaPresenter,
        mediatekaPresenter: MediatekaPresenter,
        filmOnTvController: FilmOnTvController
    ): PlayerController {
        // Arguments are positional, and mediatekaPresenter is passed before renvoriaPresenter. Keep
        // this order in step with the constructor.
        return NavigatorImpl(
            channelsMenuPresenter, screenPresenter, homeMenuPresenter, selectorOfChannelPresenter,
            playbackPresenter, clockPresenter,mediatekaPresenter, renvoriaPresenter,filmOnTvController
        )
    }

    @Reusable
    @Provides
    fun provideInitializerRemoteConfig(application: Application) = object : Function0<Unit> {
        override fun invoke() {
            try {
                com.google.firebase.FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                // nothing set up yet, so initialise it with the application first
                com.google.firebase.FirebaseApp.initializeApp(application)
            }
            // Runs only after getInstance() or the fallback initializeApp() returns. If
            // initializeApp() throws, this line is never reached.
            RemoteConfigInitializer.initialize()
        }
    }

    @Reusable
    @Provides
    fun provideFeaturesManager(context: Context): FeatureChecker {
        return FeatureChecker(context)
    }

    @Reusable
    @Provides
    fun provideMonitoringManager(context: Context): MonitoringManager = MonitoringManager(context)

    /**
     * PlayerScreen is supplied by DialogManager, which takes AuthConfig. Both permission providers
     * receive it as their dialogManager.
     */
    @Reusable
    @Provides
    fun provideDialogManager(authConfig: AuthConfig): PlayerScreen = DialogManager(authConfig)

    @Reusable
    @Provides
    fun provideHomeHelper(
        playbackNavigator: PlayerController,
        deviceConfigHolder: DeviceConfigHolder,
        monitoringManage: MonitoringManager,
        featuresManager: FeatureChecker
    ): PlaybackKeyHandler {
        return PlaybackKeyHandler(playbackNavigator, monitoringManage, featuresManager, deviceConfigHolder)
    }

    /**
     * The presenter is a singleton exposed only as InfoTelecastView. It uses the same
     * PlayerController and AppAnalytics as the rest of the graph.
     */
    @Singleton
    @Provides
    fun provideInfoTelecastPresenter(
        channelsInteractor: PlaylistPresenter,
        epgRepository: ProgramRepository,
        schedulerProvider: SchedulerProvider,
        resourceProvider: ResourceProvider,
        catchUpManager: CatchUpManager,
        playbackNavigator: PlayerController,
        appAnalytics: AppAnalytics
    ): InfoTelecastView = InfoTelecastPresenter(
        channelsInteractor,
        epgRepository,
        schedulerProvider,
        resourceProvider,
        catchUpManager,
        playbackNavigator,
        appAnalytics
    )

    @Singleton
    @Provides
    fun provideDeviceConfigHolder(@ApplicationContext context: Context) = DeviceConfigHolder(context)

    /**
     * Maps mainThread to the Android main-thread scheduler and io to the RxJava io pool.
     * Presenters that take SchedulerProvider therefore observe on the main thread and do their
     * work on io.
     */
    @Singleton
    @Provides
    fun provideSchedulerProvider(): SchedulerProvider {
        return object : SchedulerProvider {
            override fun mainThread() = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            override fun io() = io.reactivex.schedulers.Schedulers.io()
        }
    }

    @Singleton
    @Provides
    fun provideResourceProvider(@ApplicationContext context: Context): ResourceProvider =
        ResourceProvider(context)

    @Singleton
    @Provides
    fun provideScreenHelper(@ApplicationContext context: Context) = ScreenHelper(context)

    /**
     * The two preference types here differ. guidePreferences is the prefs3 AppPreferences
     * singleton seen through FlagHolder, while appStorage is the separate prefs2 AppPreferences
     * class imported as AppStorage.
     */
    @Singleton
    @Provides
    fun provideActivityRouter(
        context: Context,
        guidePreferences: FlagHolder,
        deviceConfigHolder: DeviceConfigHolder,
        authConfig: AuthConfig,
        appStorage: AppStorage
    ): ActivityRouter {
        return ActivityRouter(context, guidePreferences, deviceConfigHolder, authConfig, appStorage)
    }

    /**
     * The method is open, and so is the module, so a subclass module can override the
     * NetworkChecker this supplies.
     */
    @Singleton
    @Provides
    open fun provideResourceHelper(@ApplicationContext context: Context) = NetworkChecker(context)

    @Singleton
    @Provides
    fun provideClockPresenter():
        ClockContract.Presenter = ClockPresenter()

    /**
     * Built from the Application itself rather than the Context binding.
     */
    @Singleton
    @Provides
    fun providePreferencesHelper(application: Application): PreferencesHelper {
        return PreferencesHelperImpl(application)
    }

    @Reusable
    @Provides
    fun provideTelemetryHelper(context: Context) = LifecycleMonitor(context)

    /**
     * The single database file is "app_db". The separate addMigrations calls add to one set, from
     * 2→3 through 11→12. Room chains them at first open from the stored version up to the version
     * AppDatabase declares. For example, a file at version 5 runs 5_6, 6_7 and so on through
     * 11_12. A stored version with no path in this set, such as 1, makes Room throw, because no
     * fallback is configured.
     */
    @Provides
    @Singleton
    fun provideDatabase(context: Context): AppDatabase {
        return Room
            .databaseBuilder(context, AppDatabase::class.java, "app_db")
            .addMigrations(
                AppDatabase.MIGRATION_2_3
            )
            .addMigrations(
                AppDatabase.MIGRATION_3_4
            )
            .addMigrations(
                AppDatabase.MIGRATION_4_5
            )
            .addMigrations(
                AppDatabase.MIGRATION_5_6
            )
            .addMigrations(
                AppDatabase.MIGRATION_6_7
            )
            .addMigrations(
                AppDatabase.MIGRATION_7_8
            )
            .addMigrations(
                AppDatabase.MIGRATION_8_9
            )
            .addMigrations(
                AppDatabase.MIGRATION_9_10
            )
            .addMigrations(
                AppDatabase.MIGRATION_10_11
            )
            .addMigrations(
                AppDatabase.MIGRATION_11_12
            )
            .build()
    }
}
