package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's error codes, which are not served here.
 */
public enum MoPubErrorCode {
    EXPIRED
}
