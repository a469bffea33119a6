/*
 * Runs one process-wide debug logger: it builds the dependency graph, keeps the log settings and
 * an active flag in LoggerStorage, and records events. An event goes to the repository when it is
 * marked as stored and, while the logger is enabled, into an in-memory list shown by a LoggerView
 * laid over the current activity's content view. Lifecycle callbacks attach that overlay when an
 * activity starts and drop it when that activity is destroyed, holding the activity only weakly. A
 * background interval enqueues EventSenderService. setEnabled, reached directly or through the
 * unlock methods, toggles the overlay and persists the flag.
 */
package com.lorranix.debuglogger

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import app.debuglog.DebugLog
import app.debuglog.LifecycleLogger
import app.debuglog.LogConfig
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.data.Event.EventFlag
import com.lorranix.debuglogger.data.Event.EventType
import com.lorranix.debuglogger.db.LoggerRepository
import com.lorranix.debuglogger.db.LoggerStorage
import com.lorranix.debuglogger.di.DaggerDebugLoggerComponent
import com.lorranix.debuglogger.di.DebugLoggerComponent
import com.lorranix.debuglogger.service.EventSenderService
import com.lorranix.debuglogger.ui.LoggerDebugActivity
import com.lorranix.debuglogger.ui.LoggerView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.flowable.FlowableInterval
import io.reactivex.schedulers.Schedulers
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Actually this class represents the HEART of module and
 * it contains references to all internal components
 */
class LoggerManager private constructor(application: Application, initialSettings: LogConfig?) {

    companion object {

        /**
         * Volatile so a thread that skips the synchronized block still sees a fully published
         * instance.
         */
        @Volatile
        private var instance: LoggerManager? = null

        /**
         * Get singleton instance of the debug-logger (manager)
         */
        fun getOrCreate(application: Application, settings: LogConfig? = null): LoggerManager =
            instance ?: synchronized(this) {
                // Checked again under the lock so two racing callers build only one manager;
                // settings passed after the first creation are ignored.
                instance ?: LoggerManager(application, settings).also { instance = it }
            }

        /**
         * Get singleton instance if it was previously initialized via [getOrCreate]
         */
        fun getInstance(): LoggerManager? = instance

        /**
         * Log simple message as debug-message
         */
        fun logMessage(msg: String, type: EventType = EventType.DEFAULT, timeStamp: Long = System.currentTimeMillis()) {
            // Does nothing when no manager has been created yet.
            getInstance()?.logDebug(msg, type, timeStamp)
        }

        /**
         * Saves the value through LoggerStorage.saveUserId; a no-op before getOrCreate has run.
         */
        fun persistValue(s: String) {
            instance?.settingsStore?.saveUserId(s)
        }

    }

    @Inject
    lateinit var repository: LoggerRepository
    private val settingsStore = LoggerStorage(application)
    private val subscription: Disposable
    private var enabled: Boolean

    /**
     * Declared before diComponent because property initializers run in order and the builder below
     * binds this value.
     */
    private var settings: LogConfig = initialSettings ?: settingsStore.loadSettings()

    private val diComponent: DebugLoggerComponent = DaggerDebugLoggerComponent
        .builder()
        .bindApplication(application)
        .bindStorage(settingsStore)
        .bindLoggerSettings(settings)
        .build()

    /**
     * Events shown in the overlay; filled only while enabled, cleared on disable and replayed
     * whenever a new overlay is attached.
     */
    private val events = mutableListOf<Event>()

    val refreshDelayMillis = 3_000L
    private var loggerView: LoggerView? = null
    /**
     * Weak so a finished activity can be collected even if detach never runs for it.
     */
    private var activityRef: Reference<Activity>? = null

    private val unlockPassword = "1357"

    private val unlockPasswordConfirm = "2468"

    private val unlockPhone = "380661111111"
    private val unlockCode = "!!!!"

    val isEnabled: Boolean
        get() = enabled

    /**
     * LoggerDebugActivity never receives the overlay and never replaces the tracked activity;
     * destroy events still reach detach, which ignores untracked activities.
     */
    private val lifecycleCallbacks: LifecycleLogger = object : LifecycleLogger() {
        override fun onActivityStarted(activity: Activity) {
            if (activity !is LoggerDebugActivity) {
                attach(activity)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            detach(activity)
        }
    }

    private fun addToLogView(list: List<Event>) {
        events.addAll(list)
        loggerView?.setEvents(events)
    }

    /**
     * Logger manager init
     */
    init {
        DebugLog.log("LoggerManager.init()")

        // Must come before applySettings and the interval so that repository is injected before
        // any event can be sent.
        diComponent.injectLoggerManager(this)

        if (initialSettings != null) {
            settingsStore.saveSettings(initialSettings)

            applySettings(initialSettings)
        } else {
            applySettings(settingsStore.loadSettings())
        }

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // Periodically starts the event sender service
        subscription = FlowableInterval(0L, settings.periodSec.toLong(), TimeUnit.SECONDS, Schedulers.io())
            .doOnNext {
                sendEvents()
            }
            .doOnError(ErrorStreamPrinter.instance)
            .subscribe(NoOpLongConsumer.instance, NoOpErrorConsumer.instance)

        // Assigned last; until now no event has been sent, so the flag is never read
        // uninitialised.
        enabled = settingsStore.isActive()
    }

    private fun applySettings(value: LogConfig) {
        settingsStore.saveSettings(value)
        settings = value
    }

    fun attach(activity: Activity) {
        DebugLog.log("attach($activity)")

        // Replaces any earlier activity, so at most one activity is tracked at a time.
        activityRef?.clear()

        activityRef = WeakReference(activity)

        if (enabled) {
            attachLoggerView()
        }
    }

    fun unlockWithPassword(newPassword: String, newPasswordConfirm: String) {
        // Both arguments must match their fixed values; otherwise nothing changes and no result is
        // reported.
        if (newPassword == unlockPassword && newPasswordConfirm == unlockPasswordConfirm) {
            setEnabled(true)
        }
    }

    fun unlockWithCode(code: String): Boolean {
        if (code == unlockCode) {
            setEnabled(true)
            return true
        }
        return false
    }

    fun unlockWithPhone(phone: String): Boolean {
        if (phone == unlockPhone) {
            setEnabled(true)
            return true
        }
        return false
    }

    fun detach(activity: Activity) {
        DebugLog.log("detach($activity)")

        // Only the tracked activity's destruction removes the overlay; destroying any other
        // activity leaves it in place.
        if (activityRef?.get() == activity) {
            activityRef?.clear()
            activityRef = null
            removeLoggerView()
            loggerView = null
        }
    }

    private fun attachLoggerView() {
        // Removing first keeps a repeated attach from leaving two overlays in the view tree.
        removeLoggerView()

        activityRef?.get()?.also { activity ->
            loggerView = LoggerView(activity)

            (activity.window.findViewById<FrameLayout>(android.R.id.content) as FrameLayout).addView(loggerView)
            loggerView?.show()
        }

        // Runs even if the activity is gone, so the current loggerView receives the full list.
        loggerView?.setEvents(events)
    }

    private fun removeLoggerView() {
        // Any failure while removing the view is swallowed, so detach and disable always finish.
        try {
            (loggerView?.parent as? ViewGroup)?.also { parent ->
                parent.removeView(loggerView)
            }
        } catch (ignored: Throwable) {}
    }

    fun getDiComponent(): DebugLoggerComponent {
        return diComponent
    }

    fun logEvent(flag: EventFlag, msg: String, type: EventType, timeStamp: Long): Event {
        val event = Event(flag, type, msg, timeStamp)

        sendEvent(event)

        return event
    }

    fun sendEvent(event: Event) {
        DebugLog.log("LoggerManager.send($event)")

        // Persistence does not depend on enabled: stored events are kept while the overlay is off,
        // and the next enable loads up to 10 of them.
        if (event.isStored()) {
            repository.addEvent(event)
        }

        if (!enabled) {
            return
        }

        events.add(event)
        loggerView?.addEvent(event)
    }

    fun logDebug(msg: String, type: EventType = EventType.DEFAULT, timeStamp: Long = System.currentTimeMillis()): Event {
        return logEvent(EventFlag.DEBUG, msg, type, timeStamp)
    }

    fun logNote(msg: String, type: EventType = EventType.DEFAULT, timeStamp: Long = System.currentTimeMillis()): Event {
        return logEvent(EventFlag.NOTE, msg, type, timeStamp)
    }

    /**
     * Logs a note stamped with the current time.
     */
    fun logEventNow(msg: String, type: EventType): Event {
        return logNote(msg, type, System.currentTimeMillis())
    }

    fun setEnabled(value: Boolean) {
        // Acts only on a false to true change: attaches the overlay and appends the 10 most recent
        // stored events to the list.
        if (enabled != value && value) {
            attachLoggerView()

            repository.getRecent(10)
                .subscribe(::addToLogView, ErrorPrinter.instance)
        }

        // On a true to false change the list is emptied and the overlay removed; setting the same
        // value again only persists the flag.
        if (enabled != value && !value) {
            events.clear()
            removeLoggerView()
        }

        enabled = value

        settingsStore.setActive(value)
    }

    private fun sendEvents() {
        // Uses the Application from the DI graph, not an activity, so enqueuing does not depend on
        // which screen is shown.
        EventSenderService.enqueue(diComponent.provideApplication())
    }

    private class ErrorPrinter : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            e.printStackTrace()
        }

        companion object {
            @JvmStatic
            val instance = ErrorPrinter()
        }

    }

    private class NoOpLongConsumer private constructor() : Consumer<Long> {

        /**
         * Discards each interval tick; the work happens in doOnNext.
         */
        override fun accept(l: Long?) {

        }

        companion object {
            @JvmStatic
            val instance = NoOpLongConsumer()
        }

    }

    private class NoOpErrorConsumer private constructor() : Consumer<Throwable> {

        override fun accept(t: Throwable?) {

        }

        companion object {
            @JvmStatic
            val instance = NoOpErrorConsumer()
        }

    }

    private class ErrorStreamPrinter : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            e.printStackTrace(System.err)
        }

        companion object {
            @JvmStatic
            val instance = ErrorStreamPrinter()
        }

    }

}
