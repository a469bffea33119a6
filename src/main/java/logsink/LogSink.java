package logsink;

import timber.log.Timber;

/**
 * Where Logger's entries and reported throwables end up: the Timber forest the application plants
 * at start (its crash-report tree keeps what matters from them).
 */
public final class LogSink {

    private LogSink() {
    }

    public static void log(int priority, String message) {
        Timber.log(priority, message);
    }

    public static void logThrowable(Throwable throwable) {
        Timber.e(throwable);
    }
}
