package adcache;

/**
 * Stand-in for the SCAR adapter SDK's cache entry, which is not served here: the ad string that
 * the signals step left for one placement.
 */
public class AdCacheInfo {
    public final String adString;

    public AdCacheInfo(String adString) {
        this.adString = adString;
    }
}
