package app.lifecycle

import android.app.Activity
import android.content.Context
import android.util.Log
import app.util2.AppUtils
import java.lang.ref.WeakReference

class LifecycleMonitor(private val context: Context) {
    private val tracker = ActivityLifecycleDispatcher(context)
    private var currentActivity: WeakReference<Activity>? = null

    val hasCurrentActivity: Boolean
        get() = currentActivity?.get() != null

    init {
        tracker.register(ActivityLifecycleListener())
    }

    private fun resetCurrentActivityIfSame(activity: Activity) {
        Log.i("LifecycleMonitor", "resetCurrentActivityIfSame: ${activity.javaClass.simpleName}")
        if (currentActivity?.get()?.javaClass == activity.javaClass) {
            currentActivity = null
        }
    }

    private fun setCurrentActivity(activity: Activity) {
        this.currentActivity = WeakReference(activity)
        Log.i("LifecycleMonitor", "setCurrentActivity: ${activity.javaClass.simpleName} $activity")
    }

    inner class ActivityLifecycleListener : ActivityLifecycleDispatcher.ActivityLifecycleListener() {
        override fun onActivityResumed2(activity: Activity) {
            setCurrentActivity(activity)
        }

        override fun onActivityPaused2(activity: Activity) {
            resetCurrentActivityIfSame(activity)
        }

        override fun onActivityStarted2(activity: Activity) {
            setCurrentActivity(activity)
        }

        override fun onActivityStopped2(activity: Activity) {
            resetCurrentActivityIfSame(activity)
        }

        override fun onActivityDestroyed2(activity: Activity) {
            resetCurrentActivityIfSame(activity)
            AppUtils.fixInputMethodLeak(activity)
        }
    }

    companion object
}
