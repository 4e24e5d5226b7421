package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the MoPub SDK's interstitial, which is not served here: no ad ever loads, so it is
 * never ready and show does nothing.
 */
public class MoPubInterstitial {
    public final String adUnitId;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    /**
     * Frees nothing, unlike MoPub's destroy.
     */
    public void destroy() {
    }
}
