package scarcommon;

import adcache.AdCacheInfo;

/**
 * Stand-in for the SCAR adapter SDK's interstitial callbacks, which are not served here.
 */
public interface InterstitialListener {
    void onAdFailedToLoad(AdCacheInfo adCacheInfo);
}
