/*
 * Forwards custom key/value pairs to the Firebase Crashlytics singleton, which attaches them to
 * later crash reports.
 */
package app.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.disposables.CompositeDisposable;

public final class CrashlyticsLogger {
    private CompositeDisposable helper = new CompositeDisposable();

    public void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
