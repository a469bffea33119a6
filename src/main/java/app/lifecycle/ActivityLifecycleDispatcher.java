/*
 * Lets a listener follow every activity of the app by wrapping it in an
 * Application.ActivityLifecycleCallbacks and registering that wrapper with the Application. The
 * dispatcher builds one CallbackRegistrar in its constructor and routes each register call through
 * it. The registrar keeps every wrapper it registers in a set.
 */
package app.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleDispatcher {
    private final Application application;
    private CallbackRegistrar registrar;

    public ActivityLifecycleDispatcher(Context context) {
        // getApplicationContext must return an Application, or this cast throws
        // ClassCastException.
        this.application = (Application) context.getApplicationContext();
        registrar = new CallbackRegistrar(application);
    }

    public boolean register(final ActivityLifecycleListener listener) {
        // Returns true once the wrapper is registered and false when no application is available.
        // Each call adds a new wrapper, so registering one listener twice delivers every event to
        // it twice.
        return registrar != null && CallbackRegistrar.register(registrar, listener);
    }

    /**
     * Subclasses must handle start, pause, resume, stop and destroy; creation and state saving are
     * optional and ignored by default.
     */
    public static abstract class ActivityLifecycleListener {

        public abstract void onActivityStarted(Activity activity);
        public abstract void onActivityPaused(Activity activity);
        public abstract void onActivityResumed(Activity activity);
        public abstract void onActivityStopped(Activity activity);
        public void onActivityCreated(Activity activity, Bundle savedInstanceState){
            /* Do nothing */
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState){
            /* Do nothing */
        }

        public abstract void onActivityDestroyed(Activity activity);

    }


    private static class CallbackRegistrar {

        private final Application application;
        private final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<>();

        CallbackRegistrar(Application application) {
            this.application = application;
        }

        /**
         * The annotation tells lint that this code relies on the API level where
         * Application.ActivityLifecycleCallbacks was introduced.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean registerListener(final ActivityLifecycleListener listener) {
            if (application != null) {

                // Each callback forwards the activity, and the Bundle where there is one,
                // unchanged to the matching method of the listener.
                Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        listener.onActivityCreated(activity,bundle);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        listener.onActivityDestroyed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        listener.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        listener.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                        listener.onActivitySaveInstanceState(activity, bundle);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        listener.onActivityStarted(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        listener.onActivityStopped(activity);
                    }
                };

                this.application.registerActivityLifecycleCallbacks(callback);
                this.callbacks.add(callback);
                return true;
            }
            return false;
        }


        /**
         * Static entry used by the dispatcher; it only delegates to the given registrar.
         */
        static boolean register(CallbackRegistrar registeredCallback, ActivityLifecycleListener listener) {
           return  registeredCallback.registerListener(listener);
        }

    }
}
