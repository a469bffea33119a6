/*
 * Passes each analytics call on to every registered listener in the order they were added, then
 * logs it. While disabled, calls are dropped and only logged. Log lines reach Logcat only in debug
 * mode, and the switches start with debug off and sending enabled.
 */
package analytics2

import android.util.Log

open class AnalyticsManager : AnalyticsListener2 {
    private var debugEnabled = false
    private var enabled = true
    /**
     * Duplicates are allowed, so a listener added twice receives each call twice.
     */
    private val loggers: ArrayList<AnalyticsListener2> = ArrayList()

    override fun setUserProperty(key: String, value: String) {
        if (enabled) {
            for (logger in loggers) logger.setUserProperty(key, value)
            log("setUserProperty [ $key = $value ]")
        } else {
            log("Ignore setUserProperty [ $key = $value ]")
        }
    }

    override fun trackEvent(analyticsEvent: AnalyticsEvent) {
        if (enabled) {
            for (logger in loggers) logger.trackEvent(analyticsEvent)
            // The parameters are printed in the Bundle's own string form.
            log("Track event [ name = ${analyticsEvent.name} params = ${analyticsEvent.params} ]")
        } else {
            log("Ignore send event [ name = ${analyticsEvent.name} params = ${analyticsEvent.params} ]")
        }
    }

    override fun setUserIdentifier(userIdentifier: String) {
        if (enabled) {
            for (logger in loggers) logger.setUserIdentifier(userIdentifier)
            log("setUserIdentifier [ $userIdentifier ]")
        } else {
            log("Ignore setUserIdentifier [ $userIdentifier ]")
        }
    }

    fun addLogger(analyticsLogger: AnalyticsListener2) {
        loggers.add(analyticsLogger)
    }

    protected fun log(msg: String) {
        if (debugEnabled) Log.d("AnalyticsManager", msg)
    }

    fun setDebugEnabled(value: Boolean) {
        debugEnabled = value
    }

    /**
     * Applies from the next call on, and listeners added earlier stay registered while disabled.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    companion object
}
