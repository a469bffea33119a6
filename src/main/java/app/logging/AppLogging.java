/*
 * Static access point for the logging helpers. The trackers and reporters are built once in the
 * static initializer, while the SharedPreferences holding the user identifier exist only after
 * init. Before init, or with nothing stored, the identifier falls back to Build.SERIAL.
 */
package app.logging;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorranix.ngtv.AppConfig;

public class AppLogging {
  private static UiTracker uiLogger;
  private static ActivityLifecycleLogger activityLogger;
  private static SharedPreferences preferences;
  private static ErrorReporter errorReporter;
  private static CrashlyticsLogger crashlyticsLogger;
  private static AnalyticsTracker analytics;

  static {
    activityLogger = new ActivityLifecycleLogger();
    analytics = new AnalyticsTracker();
    errorReporter = new ErrorReporter();
    uiLogger = new UiTracker();
    crashlyticsLogger = new CrashlyticsLogger();
  }

  public static Logger.LogBuilder createLogBuilder() {
    return new Logger.LogBuilder();
  }

  public static String getUserIdentifier() {
    return preferences != null ? preferences.getString("user_identifier", Build.SERIAL) : Build.SERIAL;
  }

  public static void init(Application app, AppConfig config) {
    // Mode 0 is Context.MODE_PRIVATE, so the logger preferences file belongs to this app alone.
    preferences = app.getSharedPreferences("logger", 0);
  }

  public static AnalyticsTracker getAnalytics() {
    return analytics;
  }

  public static ErrorReporter getErrorReporter() {
    return errorReporter;
  }

  public static UiTracker getUiLogger() {
    return uiLogger;
  }

  public static void setCustomKey(String key, String value) {
    crashlyticsLogger.setCustomKey(key, value);
  }

  public static void setUserIdentifier(String identifier) {
    // The identifier is saved for later getUserIdentifier calls only when Crashlytics returned an
    // instance and init has already run.
    if (FirebaseCrashlytics.getInstance() != null) {
      FirebaseCrashlytics.getInstance().setUserId(identifier);
      if (preferences != null) {
        preferences.edit().putString("user_identifier", identifier).apply();
      }
    }
  }
}
