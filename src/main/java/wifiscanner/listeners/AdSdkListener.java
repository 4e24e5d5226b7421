package wifiscanner.listeners;

import com.prilenor.apps.wifiscanner.SplashActivity;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.UrlAction;
import com.mopub.mobileads.BaseWebView;
import com.mopub.mobileads.FullscreenAdController;
import com.mopub.mobileads.MoPubWebViewController;

import java.util.EnumSet;

/**
 * Serves as both the SDK init callback and the web view cache callback. The mode argument is
 * ignored, so DEFAULT and ALTERNATE behave alike.
 */
public final class AdSdkListener implements SdkInitializationListener, MoPubWebViewController.WebViewCacheListener {
    public static final AdSdkListener DEFAULT = new AdSdkListener(0);
    public static final AdSdkListener ALTERNATE = new AdSdkListener(1);

    public AdSdkListener(int mode) {
    }

    @Override
    public void onReady(BaseWebView view) {
        // reads the static field so FullscreenAdController is initialized
        final EnumSet<UrlAction> enumSet = FullscreenAdController.x;
    }

    @Override
    public void onInitializationFinished() {
        // reads the static field so SplashActivity is initialized
        int defaultValue = SplashActivity.DEFAULT_VALUE;
        // Written to stderr rather than Log.
        System.err.println("Initialized");
    }
}
