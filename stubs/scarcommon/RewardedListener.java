package scarcommon;

import adcache.AdCacheInfo;

/**
 * Stand-in for the SCAR adapter SDK's rewarded ad callbacks, which are not served here.
 */
public interface RewardedListener {
    void onAdFailedToLoad(AdCacheInfo adCacheInfo);
}
