/*
 * Forwards Timber logs to Firebase Crashlytics. Verbose and debug messages are dropped, and info
 * messages become plain log lines. Warnings and higher are recorded as non-fatal exceptions with
 * priority, tag and message keys.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLogTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        when (priority) {
            Log.VERBOSE, Log.DEBUG -> {
                // not logging these priorities
                return
            }
            Log.INFO -> {
                // Info lines become breadcrumbs in the next report, not separate exceptions.
                crashlytics.log("$tag : $message")
                return
            }
            else -> {
            }
        }

        crashlytics.apply {
            // Custom keys are overwritten on every call, so they describe the latest recorded
            // event.
            setCustomKey("priority", priority)
            setCustomKey("tag", tag ?: "EmptyTAG")
            setCustomKey("message", message)
            // recordException returns Unit, so the fallback runs only when t is null; a message
            // without a throwable still becomes a synthetic Exception.
            t?.run(this::recordException) ?: this.recordException(Exception(message))
        }
    }

    companion object Instance
}
