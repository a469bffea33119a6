/*
 * Tracks which Activity is in front by registering a listener with ActivityLifecycleDispatcher
 * when it is constructed. Start and resume events record the activity. Pause, stop and destroy
 * events clear it only if that activity is the one recorded, so a late pause from an old screen
 * cannot erase a newer one.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import android.util.Log
import app.util2.AppUtils
import java.lang.ref.WeakReference

class LifecycleMonitor(private val context: Context) {
    private val tracker = ActivityLifecycleDispatcher(context)
    /**
     * The reference is weak, so hasCurrentActivity also turns false once the activity is
     * garbage-collected.
     */
    private var currentActivity: WeakReference<Activity>? = null

    val hasCurrentActivity: Boolean
        get() = currentActivity?.get() != null

    init {
        tracker.register(ActivityLifecycleListener())
    }

    private fun resetCurrentActivityIfSame(activity: Activity) {
        Log.i("LifecycleMonitor", "resetCurrentActivityIfSame: ${activity.javaClass.simpleName}")
        // The check compares by identity: another instance of the same Activity class does not
        // count as a match.
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    private fun setCurrentActivity(activity: Activity) {
        this.currentActivity = WeakReference(activity)
        Log.i("LifecycleMonitor", "setCurrentActivity: ${activity.javaClass.simpleName} $activity")
    }

    inner class ActivityLifecycleListener : ActivityLifecycleDispatcher.ActivityLifecycleListener() {
        override fun onActivityResumed(activity: Activity) {
            setCurrentActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            resetCurrentActivityIfSame(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            setCurrentActivity(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            resetCurrentActivityIfSame(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            resetCurrentActivityIfSame(activity)
            // This runs for every destroyed activity, whether or not it was the current one.
            AppUtils.fixInputMethodLeak(activity)
        }
    }

    companion object
}
