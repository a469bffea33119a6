/*
 * Supplies deferred Crashlytics setup. provideCrashlytics returns an action that, once invoked,
 * sets collection on or off from AppConfig and then runs the named listener. That listener logs
 * the start, records the START_AT key and sets the user id. Nothing touches Crashlytics until the
 * returned action is invoked.
 */
package com.lorranix.ngtv.di.application

import android.content.Context
import app.logging.AppLogging
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorranix.ngtv.AppConfig
import dagger.Module
import dagger.Provides
import dagger.Reusable
import logger.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Named

@Module
class CrashReporterModule {

    /**
     * Captured once, when the module object is built, not when the action runs. It is month-day
     * and hours:minutes:seconds in the default locale, with no year.
     */
    private val startTime = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().time)

    @Reusable
    @Provides
    @Named("crashlyticsInitListener")
    fun provideInitListener(): Function0<Unit> {
        return object : Function0<Unit> {
            override fun invoke() {
                Logger.log("FirebaseCrashlytics have been success initialized ")
                Logger.log("Start App: $startTime")
                FirebaseCrashlytics.getInstance().setCustomKey("START_AT", startTime)
                // The user id comes from AppLogging, so AppLogging.init should run before this
                // action for the id to be set.
                FirebaseCrashlytics.getInstance().setUserId(AppLogging.getUserIdentifier())
            }
        }
    }

    @Reusable
    @Provides
    fun provideCrashlytics(context: Context, appConfig: AppConfig, @Named("crashlyticsInitListener") initListener: Function0<Unit>): Function0<Unit> {
        val crashlytics = object : Function0<Unit> {
            override fun invoke() {
                // setCrashlyticsCollectionEnabled(...) runs before initListener, so the start-time
                // key and setUserId(...) are applied after it.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(appConfig.crashlyticsSetting())
                initListener.invoke()
            }
        }
        return crashlytics
    }
}
