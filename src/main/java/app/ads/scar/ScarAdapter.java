/*
 * Builds interstitial and rewarded ads for a placement from cached per-placement data and starts
 * their loading through NetworkUtils.runAsync. The constructor creates adCache and passes that
 * same instance to the signals collector, so the loaders read from the object the collector was
 * given. Each load method looks up the placement's AdCacheInfo and wraps it with the context, the
 * metadata, the inherited configuration and the caller's listener. It then hands the load call to
 * runAsync with a LoadListener that overrides nothing.
 */
package app.ads.scar;

import android.content.Context;

import adcache.AdCacheInfo;

import androidx.lifecycle.m_2;

import com.unity3d.scar.adapter.v1950.signals.b_2;

import scarcommon.AdapterConfiguration;
import scarcommon.BaseScarAdapter;
import scarcommon.InterstitialListener;
import scarcommon.RewardedListener;

import scarmodel.AdMetadata;
import scarmodel.LoadListener;

import util.NetworkUtils;

public class ScarAdapter extends BaseScarAdapter {

    /**
     * Shared with signalsCollector, and both load methods read it by placement id, so it must
     * exist before any load call.
     */
    public m_2 adCache;

    public ScarAdapter(AdapterConfiguration sdkConfiguration) {
        super(sdkConfiguration);
        adCache = new m_2(3);
        signalsCollector = new b_2(adCache);
    }

    @Override
    public void loadInterstitial(final Context context, AdMetadata adData,
                                 final InterstitialListener signalCallbacks) {
        final AdCacheInfo adCacheInfo = (AdCacheInfo) adCache.f.get(adData.placementId);
        final com.unity3d.scar.adapter.v1950.scarads.c_2 interstitialAd =
                new com.unity3d.scar.adapter.v1950.scarads.c_2(
                        context, adCacheInfo, adData, configuration, signalCallbacks);

        NetworkUtils.runAsync(
                () ->
                        interstitialAd.b(
                                new LoadListener() {
                                }));
    }

    @Override
    public void loadRewarded(final Context context, AdMetadata adData,
                             final RewardedListener signalCallbacks) {
        final AdCacheInfo adCacheInfo = (AdCacheInfo) adCache.f.get(adData.placementId);
        final com.unity3d.scar.adapter.v1950.scarads.a_2 rewardedAd =
                new com.unity3d.scar.adapter.v1950.scarads.a_2(
                        context, adCacheInfo, adData, configuration, signalCallbacks);

        NetworkUtils.runAsync(
                () ->
                        rewardedAd.b(
                                new LoadListener() {
                                }));
    }
}
