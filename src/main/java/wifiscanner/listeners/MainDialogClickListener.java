/*
 * Handles the two buttons of the main screen's exit dialog: one cancels it, the other dismisses it
 * and closes the activity.
 */
package wifiscanner.listeners;

import android.view.View;

import com.prilenor.apps.wifiscanner.MainWifiActivity;

public final class MainDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final MainWifiActivity activity;

    public MainDialogClickListener(MainWifiActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // cancel also runs any cancel listener set on the dialog, unlike dismiss.
                activity.exitDialog.cancel();
                break;
            default: {
                MainWifiActivity activity = this.activity;
                // Dismissing before finish keeps the dialog's window from outliving the activity.
                activity.exitDialog.dismiss();
                activity.finish();
            }
        }
    }
}
