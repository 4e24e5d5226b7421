package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the MoPub SDK's banner, which is not served here: an empty view that no ad fills.
 */
public class MoPubView extends View {
    public enum MoPubAdSize {
        HEIGHT_50,
        HEIGHT_250
    }

    public String adUnitId;
    public MoPubAdSize adSize;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    /**
     * Only hides the view; MoPub's destroy also releases the banner's ad.
     */
    public void destroy() {
        setVisibility(GONE);
    }
}
