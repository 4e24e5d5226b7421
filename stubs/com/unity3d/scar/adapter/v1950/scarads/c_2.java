package com.unity3d.scar.adapter.v1950.scarads;

import android.content.Context;

import adcache.AdCacheInfo;
import scarcommon.AdapterConfiguration;
import scarcommon.InterstitialListener;
import scarmodel.AdMetadata;
import scarmodel.LoadListener;

/**
 * Stand-in for the SCAR adapter SDK's interstitial ad, which is not served here: no ad network is
 * reached, so loading reports the cache entry back as failed.
 */
public class c_2 {
    public final AdCacheInfo adCacheInfo;
    public final InterstitialListener listener;

    public c_2(Context context, AdCacheInfo adCacheInfo, AdMetadata adData,
               AdapterConfiguration configuration, InterstitialListener listener) {
        this.adCacheInfo = adCacheInfo;
        this.listener = listener;
    }

    public void b(LoadListener loadListener) {
        listener.onAdFailedToLoad(adCacheInfo);
    }
}
