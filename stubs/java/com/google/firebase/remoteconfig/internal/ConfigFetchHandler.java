// Stand-in for the internal ConfigFetchHandler class of Firebase Remote Config
// (com.google.firebase:firebase-config), whose artifact is not served by any registry reachable
// here. The app reads only the default minimum fetch interval, which is twelve hours.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** Twelve hours, in seconds. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60L * 60L;

    private ConfigFetchHandler() {
    }
}
