/*
 * Handles the intro screen's buttons by mode: opening a platform documentation page, finishing the
 * intro, or starting a request through a new IntroScanHelper.
 */
package wifiscanner.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.prilenor.apps.wifiscanner.IntroActivity;
import com.prilenor.apps.wifiscanner.MainWifiActivity;

public final class IntroClickListener implements View.OnClickListener {
    public final int mode;
    public final IntroActivity intro;

    public IntroClickListener(IntroActivity intro, int mode) {
        this.mode = mode;
        this.intro = intro;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                IntroActivity activity = intro;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://developer.android.com/guide/topics/connectivity/wifi-scan"));
                // The page opens only when some app can handle the view intent; otherwise the
                // click does nothing.
                if (browserIntent.resolveActivity(activity.getApplicationContext().getPackageManager()) != null) {
                    activity.startActivity(browserIntent);
                }
                break;
            }
            case 1: {
                IntroActivity activity = intro;
                SharedPreferences.Editor editor = activity.prefs.edit();
                // Saving "intro" makes the splash screen's DelayedActionRunnable skip the intro on
                // later launches; "loc" is reset to false.
                editor.putBoolean("intro", true);
                editor.putBoolean("loc", false);
                editor.apply();
                activity.startActivity(new Intent(activity, MainWifiActivity.class));
                activity.finish();
                break;
            }
            default: {
                IntroActivity activity = intro;
                // The helper is stored on the activity rather than kept local, replacing any
                // earlier one on each click.
                activity.permissionHelper = new IntroScanHelper(activity);
                activity.permissionHelper.request(activity);
            }
        }
    }
}
