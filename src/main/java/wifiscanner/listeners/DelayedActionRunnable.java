/*
 * Runs one of four deferred actions, chosen by which constructor built it: leaving the splash
 * screen, a step on a BaseWebView, or expiring a fullscreen or inline ad. Each constructor fixes
 * mode together with the single target that run casts back, so mode and target type always agree.
 * All work happens on whichever thread executes run.
 */
package wifiscanner.listeners;

import android.content.Intent;

import com.prilenor.apps.wifiscanner.IntroActivity;
import com.prilenor.apps.wifiscanner.MainWifiActivity;
import com.prilenor.apps.wifiscanner.SplashActivity;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdLifecycleListener;
import com.mopub.mobileads.BaseWebView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubFullscreen;
import com.mopub.mobileads.MoPubInline;

public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedActionRunnable(SplashActivity target) {
        mode = 0;
        this.target = target;
    }

    public DelayedActionRunnable(BaseWebView target) {
        mode = 1;
        this.target = target;
    }

    public DelayedActionRunnable(MoPubFullscreen target) {
        mode = 2;
        this.target = target;
    }

    public DelayedActionRunnable(MoPubInline target) {
        mode = 3;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SplashActivity activity = (SplashActivity) target;
                Intent nextScreen;
                // The intro appears only on API 26 or later and only until IntroClickListener
                // saves the "intro" key; older devices, or any device after the intro, go straight
                // to the main screen.
                if ((android.os.Build.VERSION.SDK_INT >= 26) && !activity.prefs.contains("intro")) {
                    nextScreen= new Intent(activity, IntroActivity.class);
                } else {
                    nextScreen= new Intent(activity, MainWifiActivity.class);
                }
                activity.startActivity(nextScreen);
                // Finishing the splash removes it from the back stack, so Back from the next
                // screen does not return to it.
                activity.finish();
                break;
            }
            case 1: {
                BaseWebView bw = (BaseWebView) target;
                BaseWebView.a(bw);
                break;
            }
            case 2: {
                MoPubFullscreen fs = (MoPubFullscreen) target;
                MoPubLog.log(MoPubLog.AdapterLogEvent.EXPIRED, MoPubFullscreen.ADAPTER_NAME, (Object)"time in seconds");
                // The load listener read from b_4 may be null, in which case only the log entry
                // and the invalidation happen.
                AdLifecycleListener.LoadListener loadListener = fs.b_4;
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(MoPubErrorCode.EXPIRED);
                }
                // Invalidation runs even without a listener, so the expired ad is torn down either
                // way.
                fs.onInvalidate();
                break;
            }
            default: {
                MoPubInline inline = (MoPubInline) target;
                MoPubLog.log(MoPubLog.AdapterLogEvent.EXPIRED, MoPubInline.ADAPTER_NAME, (Object)"time in seconds");
                // Unlike the fullscreen branch, this one reports through the interaction listener
                // and does not invalidate the ad.
                AdLifecycleListener.InteractionListener interactionListener = inline.c_4;
                if (interactionListener != null) {
                    interactionListener.onAdFailed(MoPubErrorCode.EXPIRED);
                }
            }
        }
    }
}
