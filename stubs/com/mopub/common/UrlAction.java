package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's URL actions, which are not served here.
 */
public enum UrlAction {
    OPEN_NATIVE_BROWSER,
    OPEN_IN_APP_BROWSER
}
