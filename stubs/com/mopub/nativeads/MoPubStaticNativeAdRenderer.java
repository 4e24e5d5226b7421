package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK's native ad renderer, which is not served here: it carries the view
 * binder whose layout the ad row uses.
 */
public class MoPubStaticNativeAdRenderer {
    public final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
