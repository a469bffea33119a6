/*
 * Turns activity lifecycle callbacks into one LogBuilder entry each. Source is UI, target is the
 * activity's simple class name and event is the callback, for example UI:MainActivity->ON_RESUMED.
 */
package app.logging;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    /**
     * Each call builds a fresh builder, so entries never share fields.
     */
    private void logActivityEvent(Activity activity, String event) {
        new Logger.LogBuilder().setSource("UI").setTarget(activity.getClass().getSimpleName()).setEvent(event).send();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logActivityEvent(activity, "ON_CREATED");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logActivityEvent(activity, "ON_DESTROYED");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logActivityEvent(activity, "ON_PAUSED");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logActivityEvent(activity, "ON_RESUMED");
    }

    /**
     * Saving instance state produces no entry; this callback does nothing.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logActivityEvent(activity, "ON_STARTED");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logActivityEvent(activity, "ON_STOPPED");
    }
}
