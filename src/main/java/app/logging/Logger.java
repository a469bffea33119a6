/*
 * Collects the app's logging paths: static logcat helpers gated by enabled, Timber shortcuts that
 * ignore it, and LogBuilder. LogBuilder builds a colon-separated event line and sends it to logcat
 * when enabled and to LogSink. The tracker and reporter classes in this package create one
 * LogBuilder per event, set the parts they need, then call send, or reportThrowable for
 * exceptions.
 */
package app.logging;

import android.util.Log;
import logsink.LogSink;
import timber.log.Timber;

public class Logger {
    /**
     * Gates only the direct Log calls and the stack-trace print; LogSink and Timber calls are made
     * regardless of it.
     */
    public static boolean enabled;

    public static void debug(String tag, String message) {
        if (enabled) {
            // Debug lines use the NGTV- tag prefix while error lines use NGLogger: with a trailing
            // space, so a logcat filter has to match both.
            Log.d("NGTV-" + tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e("NGLogger: " + tag, message);
        }
    }

    public static void errorWithCause(String tag, String message, Throwable throwable) {
        if (enabled) {
            // throwable must be non-null; its message is appended after the text and its full
            // trace is passed to Log.e as well.
            Log.e("NGLogger: " + tag, message + ": " + throwable.getMessage(), throwable);
        }
    }

    /*
     * Short forms used across the app. They go to the Timber forest that the application plants
     * (see plant), whatever enabled is.
     */

    public static void plant(Timber.Tree... trees) {
        Timber.plant(trees);
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void d(String message) {
        Timber.d(message);
    }

    public static void d(Throwable throwable) {
        Timber.d(throwable);
    }

    public static void e(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    /**
     * A line kept with the crash reports (info level), not only in logcat.
     */
    public static void write(String message) {
        Timber.i(message);
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    /**
     * Logger.tag(name).log(message): one debug line under the given tag.
     */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Logger.log(tag, message);
        }
    }

    /**
     * Mutable builder: each setter overwrites one part and returns this, and send may be called
     * again with whatever parts are set at that time.
     */
    public static class LogBuilder {
        private String source;
        private String target;
        private String event;
        private String status;
        private Throwable throwable;
        private String detail;

        /**
         * Without a source nothing is written. The line is the source, then :target, then the
         * event after -> when a target exists or after : otherwise, then :status,
         * :CAUSE:<class>:<message> and :detail, each only when non-null. Example: source UI,
         * target CHANNEL, event BLOCKING gives UI:CHANNEL->BLOCKING; source AUTH with status
         * SUCCESS gives AUTH:SUCCESS.
         */
        private void log(String source, String event, String target, String status, Throwable throwable, String detail) {
            if (source != null) {
                StringBuilder logEntry = new StringBuilder();

                logEntry.append(source);

                if (target != null) {
                    logEntry.append(":").append(target);
                }

                if (event != null) {
                    if (target != null) {
                        logEntry.append("->");
                    } else {
                        logEntry.append(":");
                    }
                    logEntry.append(event);
                }

                if (status != null) {
                    logEntry.append(":").append(status);
                }

                if (throwable != null) {
                    logEntry.append(":").append("CAUSE")
                            .append(":").append(throwable.getClass().getSimpleName())
                            .append(":").append(throwable.getMessage());
                }

                if (detail != null) {
                    logEntry.append(":").append(detail);
                }

                String message = logEntry.toString();
                // Every builder line goes to logcat at error level under NGLogger, whatever kind
                // of event it describes.
                if (enabled) {
                    Log.e("NGLogger", message);
                }
                // LogSink gets the line even when enabled is false.
                LogSink.log(3, message);
            }
        }

        public void send() {
            log(source, event, target, status, throwable, detail);
        }

        /**
         * Ignores the builder's fields, so a bare new LogBuilder() is enough; being
         * package-private, it can be called only from classes in app.logging.
         */
        void reportThrowable(Throwable error) {
            if (enabled) {
                error.printStackTrace();
            }
            LogSink.logThrowable(error);
        }

        public LogBuilder setEvent(String event) {
            this.event = event;
            return this;
        }

        public LogBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public LogBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        /**
         * Sets status and cause together; the cause adds the CAUSE segment after the status.
         */
        public LogBuilder setStatusAndThrowable(String state, Throwable throwable) {
            this.status = state;
            this.throwable = throwable;
            return this;
        }

        public LogBuilder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public LogBuilder setTarget(String target) {
            this.target = target;
            return this;
        }
    }
}
