// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), whose artifact is
// not served by any registry reachable here. Only the members the app calls are present.
// There is no server here: the operator's values, which a fetch would activate, are those of the
// run setting standin.remoteconfig (key=value pairs split by commas, e.g.
// -Dstandin.remoteconfig=catch_up_enabled=true,mediateka_enabled=true), none without it. A key
// without such a value answers its in-app default, and a key without one answers the empty
// string, as the real library does. The app's code sets no defaults (no setDefaultsAsync call, no
// defaults XML resource), so a test gives the operator's values through its own setDefaultsAsync call.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** What getString answers for a key that has neither a fetched nor a default value. */
    private static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final Object LOCK = new Object();
    private static FirebaseRemoteConfig instance;

    /** Values activated from a fetch: the operator's, from the run setting. */
    private final Map<String, String> activated = new HashMap<>();
    /** In-app defaults: the app sets none. */
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
        for (String pair : System.getProperty("standin.remoteconfig", "").split(",")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                activated.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
            }
        }
    }

    /** The process-wide instance. */
    public static FirebaseRemoteConfig getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseRemoteConfig();
            }
            return instance;
        }
    }

    /** Replaces the in-app defaults; each value is kept as its text. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** The activated value of the key, else its default, else the empty string. */
    public String getString(String key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        String value = activated.get(key);
        if (value != null) {
            return value;
        }
        synchronized (defaults) {
            value = defaults.get(key);
        }
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }
}
