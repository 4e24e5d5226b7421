package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's fullscreen adapter, which is not served here: b_4 is its load
 * listener.
 */
public class MoPubFullscreen {
    public static final String ADAPTER_NAME = "MoPubFullscreen";

    public AdLifecycleListener.LoadListener b_4;
    public boolean invalidated;

    /**
     * Only flags it; MoPub's adapter releases its resources here.
     */
    public void onInvalidate() {
        invalidated = true;
    }
}
