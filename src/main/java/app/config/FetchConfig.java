package app.config;

import com.google.firebase.remoteconfig.internal.j_2;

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
        private long intervalSec = 60;
        private long timeoutSec = j_2.j;

        public FetchConfig build() {
            return new FetchConfig(this);
        }
    }
}
