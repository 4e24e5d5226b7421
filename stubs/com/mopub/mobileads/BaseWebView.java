package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's ad web view, which is not served here: a shows nothing and only
 * marks the view destroyed.
 */
public class BaseWebView {
    public boolean destroyed;

    public static void a(BaseWebView view) {
        view.destroyed = true;
    }
}
