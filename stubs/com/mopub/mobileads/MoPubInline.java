package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's inline adapter, which is not served here: c_4 is its interaction
 * listener.
 */
public class MoPubInline {
    public static final String ADAPTER_NAME = "MoPubInline";

    public AdLifecycleListener.InteractionListener c_4;
}
