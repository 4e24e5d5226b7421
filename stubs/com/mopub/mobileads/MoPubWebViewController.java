package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's web view controller, which is not served here.
 */
public final class MoPubWebViewController {
    private MoPubWebViewController() {
    }

    public interface WebViewCacheListener {
        void onReady(BaseWebView view);
    }
}
