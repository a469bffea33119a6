/*
 * Application class that builds the Dagger component once, installs MultiDex, applies a language
 * stored in preferences and exits the process when the system locale later changes. When the class
 * loads, the companion sets RxJava hooks: a main-thread scheduler on the main looper and a global
 * error handler. applicationInjector creates the component lazily and getAppComponent exposes it
 * to the injection helpers; calling getAppComponent before the component exists throws.
 * Initializer sets, log trees and async work run through public methods that nothing in this class
 * calls.
 */
package com.lorranix.ngtv

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.multidex.MultiDex
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.ngtv.di.application.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.ProtocolViolationException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logger.Logger
import app.logging.AppLogging
import app.prefs2.AppPreferences
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import schedulers.AndroidSchedulers
import taglog.TimberLogger
import app.util.DeviceUtils
import app.util.ElapsedTimeLogger
import timber.log.Timber

open class App : DaggerApplication() {

    private var appComponent: AppComponent? = null
    /**
     * The locale captured in onCreate, before the stored language is applied. It is not updated
     * afterward, so any later differing locale triggers an exit.
     */
    private var lastLocale: Locale? = null

    @Inject
    lateinit var appStorage: AppPreferences

    @Inject
    lateinit var loggerManager: LoggerManager

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    private fun buildAppComponent(): AppComponent {
        return DaggerAppComponent.builder().application(this).build()
    }

    /**
     * Builds the component on the first call and reuses it afterward, so getAppComponent only
     * works once this has run.
     */
    protected override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        if (appComponent == null)
            appComponent = buildAppComponent()
        return appComponent!!

    }

    /**
     * MultiDex.install needs the attached base context, so it runs after super.
     */
    protected override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun restartIfLocaleChanged(locale: Locale?) {
        // Exits only when both locales are known and differ; a null on either side is ignored.
        if ( lastLocale != null && locale != null && lastLocale != locale ) {
            // Exit the process when the system locale changed
            System.exit(0)
        }
    }

    /**
     * All async initializers run one after another in a single coroutine on the IO dispatcher. The
     * call returns at once, and nothing here waits for them or catches their errors.
     */
    fun runAsyncInitializers(asyncInitializers: Set<() -> Unit>) {
        Logger.log("asyncInits")
        GlobalScope.launch(Dispatchers.IO ) {
            asyncInitializers.forEach { initalizer -> initalizer.invoke() }
        }
    }

    /**
     * Throws NullPointerException if the component has not been built yet.
     */
    fun getAppComponent(): AppComponent = appComponent!!

    /**
     * Runs each initializer synchronously on the calling thread, then logs the total elapsed time.
     */
    fun runInitializers(initializers: Set<() -> Unit>) {
        val timer = ElapsedTimeLogger("App")
        initializers.forEach { initalizer -> initalizer.invoke() }
        timer.logElapsed("inits")
    }

    fun plantLogTrees(trees: Set<Timber.Tree>) {
        TimberLogger.log("App", "plantTimberTrees")
        Logger.plant(*trees.toTypedArray())
    }

    fun applyStoredLocale() {
        // The stored string is used as a language code; when nothing is stored, the current locale
        // is left alone.
        val storedLocale: String? = appStorage.getString( AppPreferences.appLanguageKey )

        if ( storedLocale != null ) {
            val locale = Locale( storedLocale )
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            // Both the JVM default and the base context's resources are updated, so later lookups
            // through either use the stored language.
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }
    }

    @SuppressLint("NewApi")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-applies the stored language before checking for a system locale change. From Nougat
        // on, the first entry of the locale list is compared; older versions use the single locale
        // field.
        applyStoredLocale()

        if ( DeviceUtils.isAtLeastNougat() )
            restartIfLocaleChanged(newConfig.locales[0])
        else
            restartIfLocaleChanged(newConfig.locale)
    }

    override fun onCreate() {
        super.onCreate()

        Logger.log("onCreate")

        // The default is recorded before the stored language overrides it, so later comparisons
        // are against the locale seen at startup.
        lastLocale = Locale.getDefault()
        applyStoredLocale()
    }

    override fun onLowMemory() {
        // Logs the low-memory event before passing the callback on to the superclass.
        AppLogging.createLogBuilder()
            .setSource("APPLICATION")
            .setEvent("LOW_MEMORY")
            .setTarget("APPLICATION")
            .send()
        super.onLowMemory()
    }

    companion object {
        /**
         * This block runs during App's static initialization, so both hooks are set before any
         * instance is created.
         */
        init {
            // The main thread scheduler is built on the main looper with asynchronous messages
            RxAndroidPlugins.setInitMainThreadSchedulerHandler { _ ->
                AndroidSchedulers.fromLooper( android.os.Looper.getMainLooper(), true)
            }

            // Every error is reported; missing onError handlers and protocol violations
            // are still passed to the current thread's uncaught exception handler
            RxJavaPlugins.setErrorHandler {
                AppLogging.getErrorReporter().reportError(it)
                if ( it is OnErrorNotImplementedException || it is ProtocolViolationException ) {
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, it)
                }
            }

        }
    }
}
