package app.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import jc.a_2;

public final class CrashlyticsLogger {
    private a_2 helper = new a_2();

    /**
     * Writes to the default FirebaseCrashlytics instance on each call.
     */
    public void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
