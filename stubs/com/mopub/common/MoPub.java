package com.mopub.common;

import android.content.Context;

/**
 * Stand-in for the MoPub SDK, which is not served here: initialising reports back at once.
 */
public final class MoPub {
    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        // Calls back at once, unlike MoPub's asynchronous set-up.
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
