/*
 * Holds a fetch interval and a timeout in seconds, set once from a Builder; instances exist only
 * through Builder.build().
 */
package app.config;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FetchConfig {
    private final long intervalSec;
    private final long timeoutSec;

    public long getIntervalSec() {
        return intervalSec;
    }

    public long getTimeoutSec() {
        return timeoutSec;
    }

    private FetchConfig(Builder builder) {
        intervalSec = builder.intervalSec;
        timeoutSec = builder.timeoutSec;
    }

    public static class Builder {
        /**
         * Builder has no setters, so build always yields the Remote Config default minimum
         * interval and a 60-second timeout.
         */
        private long intervalSec = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        private long timeoutSec = 60;

        public FetchConfig build() {
            return new FetchConfig(this);
        }
    }
}
