package com.mopub.common.logging;

import java.util.Arrays;

/**
 * Stand-in for the MoPub SDK's logger, which is not served here: it writes to standard error.
 */
public final class MoPubLog {
    private MoPubLog() {
    }

    public enum AdapterLogEvent {
        EXPIRED
    }

    public static void log(AdapterLogEvent event, Object... details) {
        System.err.println("MoPub " + event + " " + Arrays.toString(details));
    }
}
