package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's initialisation callback, which is not served here.
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
