package app.logging;

import android.util.Log;
import logsink.LogSink;

/**
 * enabled defaults to false and gates only logcat output. Builder entries and throwables still
 * reach LogSink.
 */
public class Logger {
    public static boolean enabled;

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d("NGTV-" + tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e("NGLogger: " + tag, message);
        }
    }

    /**
     * throwable must be non-null when enabled, since its message is read.
     */
    public static void errorWithCause(String tag, String message, Throwable throwable) {
        if (enabled) {
            Log.e("NGLogger: " + tag, message + ": " + throwable.getMessage(), throwable);
        }
    }

    /**
     * Builds one entry per instance. Fields left null are omitted from the entry.
     */
    public static class LogBuilder {
        private String source;
        private String target;
        private String event;
        private String status;
        private Throwable throwable;
        private String detail;

        private void log(String source, String event, String target, String status, Throwable throwable, String detail) {
            // An entry without a source is dropped entirely, including from LogSink.
            if (source != null) {
                StringBuilder logEntry = new StringBuilder();

                logEntry.append(source);

                if (target != null) {
                    logEntry.append(":").append(target);
                }

                // The event follows "->" after a target and ":" otherwise, e.g. source AUTH,
                // status SUCCESS gives "AUTH:SUCCESS", while UI, SELECTOR, SELECT, TV gives
                // "UI:SELECTOR->SELECT:TV".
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
                if (enabled) {
                    Log.e("NGLogger", message);
                }
                LogSink.log(3, message);
            }
        }

        public void send() {
            log(source, event, target, status, throwable, detail);
        }

        /**
         * Ignores the builder's fields. The stack trace is printed only when enabled.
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
