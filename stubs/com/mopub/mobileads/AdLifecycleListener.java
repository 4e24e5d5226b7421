package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's ad callbacks, which are not served here.
 */
public interface AdLifecycleListener {
    interface LoadListener {
        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    interface InteractionListener {
        void onAdFailed(MoPubErrorCode errorCode);
    }
}
