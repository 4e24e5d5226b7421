/*
 * Runs DelayedActionRunnable directly on each kind of target and checks the effect: fullscreen and
 * inline ads report EXPIRED to their hooked listener, the fullscreen ad is also invalidated, and a
 * web view is destroyed. Calling run on the test thread keeps every check synchronous.
 */
package com.prilenor.apps.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mopub.mobileads.BaseWebView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubFullscreen;
import com.mopub.mobileads.MoPubInline;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import wifiscanner.listeners.DelayedActionRunnable;

/** Job 10: what the delayed ad actions report. */
public class AdsTest {

    @Test
    public void expiredAdsReportToTheirListeners() {
        List<MoPubErrorCode> reports = new ArrayList<>();
        MoPubFullscreen fullscreen = new MoPubFullscreen();
        // Both ads feed the same reports list, so the later equality also fixes the order:
        // fullscreen first, then inline.
        fullscreen.b_4 = reports::add;
        new DelayedActionRunnable(fullscreen).run();
        assertTrue(fullscreen.invalidated);

        MoPubInline inline = new MoPubInline();
        inline.c_4 = reports::add;
        new DelayedActionRunnable(inline).run();
        assertEquals(List.of(MoPubErrorCode.EXPIRED, MoPubErrorCode.EXPIRED), reports);

        // With no listener the expiry goes unreported, and the fullscreen ad is still invalidated.
        MoPubFullscreen unheard = new MoPubFullscreen();
        new DelayedActionRunnable(unheard).run();
        // Passes only if run copes with no listener; any exception here fails the test.
        new DelayedActionRunnable(new MoPubInline()).run();
        assertTrue(unheard.invalidated);
    }

    @Test
    public void theWebViewActionCallsBaseWebViewA() {
        BaseWebView view = new BaseWebView();
        new DelayedActionRunnable(view).run();
        assertTrue(view.destroyed);
    }
}
