/*
 * Implements every activity lifecycle callback with an empty body. The class is open, so a
 * subclass can register it and override only the callbacks it needs.
 */
package app.debuglog

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class LifecycleLogger : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) { }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) { }

    override fun onActivityDestroyed(activity: Activity) { }

}
