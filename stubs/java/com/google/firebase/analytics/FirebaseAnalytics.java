// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), whose artifact is
// not served by any registry reachable here. The app only obtains the instance
// (getInstance(Context)) and logs events, the user id and user properties; nothing is sent anywhere,
// each call is logged with android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final Object LOCK = new Object();
    private static FirebaseAnalytics instance;

    private final String packageName;

    private FirebaseAnalytics(String packageName) {
        this.packageName = packageName;
    }

    /** The process-wide instance, bound to the application of the given context. */
    public static FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseAnalytics(context.getPackageName());
                Log.i(TAG, "analytics instance created for " + instance.packageName);
            }
            return instance;
        }
    }

    /** Logs the event with its parameters. */
    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + " = " + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "user id " + id);
    }
}
