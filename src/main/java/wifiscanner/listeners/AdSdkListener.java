/*
 * Receives the ad SDK's initialization and web-view cache callbacks; only initialization has an
 * effect, printing a line to standard error.
 */
package wifiscanner.listeners;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.BaseWebView;
import com.mopub.mobileads.MoPubWebViewController;

public final class AdSdkListener implements SdkInitializationListener, MoPubWebViewController.WebViewCacheListener {
    public static final AdSdkListener DEFAULT = new AdSdkListener(0);
    public static final AdSdkListener ALTERNATE = new AdSdkListener(1);

    /**
     * The mode argument is not kept, so DEFAULT and ALTERNATE act alike.
     */
    public AdSdkListener(int mode) {
    }

    @Override
    public void onReady(BaseWebView view) {
    }

    @Override
    public void onInitializationFinished() {
        System.err.println("Initialized");
    }
}
