package scarcommon;

import android.content.Context;

import scarmodel.AdMetadata;

/**
 * Stand-in for the SCAR adapter SDK's base adapter, which is not served here.
 */
public abstract class BaseScarAdapter {
    public final AdapterConfiguration configuration;
    public Object signalsCollector;

    public BaseScarAdapter(AdapterConfiguration configuration) {
        this.configuration = configuration;
    }

    public abstract void loadInterstitial(Context context, AdMetadata adData, InterstitialListener listener);

    public abstract void loadRewarded(Context context, AdMetadata adData, RewardedListener listener);
}
