// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), whose artifact
// is not served by any registry reachable here. Only the members the app calls are present.
// Nothing is uploaded: breadcrumbs and recorded exceptions go to android.util.Log, and the
// custom keys and user id are kept in memory and printed alongside each recorded exception.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final Object LOCK = new Object();
    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId = "";
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    /** The process-wide instance. */
    public static FirebaseCrashlytics getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseCrashlytics();
            }
            return instance;
        }
    }

    /** Adds a breadcrumb message. */
    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Records a non-fatal exception together with the current user id and custom keys. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with a null Throwable; ignored");
            return;
        }
        String state;
        synchronized (this) {
            state = "non-fatal (collection " + (collectionEnabled ? "enabled" : "disabled")
                    + ", user=" + userId + ", keys=" + customKeys + ")";
        }
        Log.w(TAG, state, throwable);
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    public void setCustomKey(String key, int value) {
        putKey(key, Integer.toString(value));
    }

    public void setUserId(String identifier) {
        synchronized (this) {
            userId = identifier == null ? "" : identifier;
        }
        Log.d(TAG, "userId=" + identifier);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        synchronized (this) {
            collectionEnabled = enabled;
        }
        Log.d(TAG, "collectionEnabled=" + enabled);
    }

    private void putKey(String key, String value) {
        if (key == null) {
            Log.w(TAG, "setCustomKey called with a null key; ignored");
            return;
        }
        synchronized (this) {
            customKeys.put(key, value);
        }
        Log.d(TAG, "customKey " + key + "=" + value);
    }
}
