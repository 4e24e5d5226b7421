package com.unity3d.scar.adapter.v1950.scarads;

import android.content.Context;

import adcache.AdCacheInfo;
import scarcommon.AdapterConfiguration;
import scarcommon.RewardedListener;
import scarmodel.AdMetadata;
import scarmodel.LoadListener;

/**
 * Stand-in for the SCAR adapter SDK's rewarded ad, which is not served here: no ad network is
 * reached, so loading reports the cache entry back as failed.
 */
public class a_2 {
    public final AdCacheInfo adCacheInfo;
    public final RewardedListener listener;

    public a_2(Context context, AdCacheInfo adCacheInfo, AdMetadata adData,
               AdapterConfiguration configuration, RewardedListener listener) {
        this.adCacheInfo = adCacheInfo;
        this.listener = listener;
    }

    public void b(LoadListener loadListener) {
        listener.onAdFailedToLoad(adCacheInfo);
    }
}
