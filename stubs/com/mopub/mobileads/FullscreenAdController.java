package com.mopub.mobileads;

import com.mopub.common.UrlAction;

import java.util.EnumSet;

/**
 * Stand-in for the MoPub SDK's fullscreen controller, which is not served here: x holds the URL
 * actions it supports.
 */
public final class FullscreenAdController {
    public static final EnumSet<UrlAction> x = EnumSet.allOf(UrlAction.class);

    private FullscreenAdController() {
    }
}
