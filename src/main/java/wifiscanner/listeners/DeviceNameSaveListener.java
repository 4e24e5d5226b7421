/*
 * Saves a device name typed into the rename dialog that ActionClickListener opens, then updates
 * the detail screen's labels and closes the dialog.
 */
package wifiscanner.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.prilenor.apps.wifiscanner.CopyActivity;

public final class DeviceNameSaveListener implements View.OnClickListener {
    public final CopyActivity activity;
    public final EditText input;
    /**
     * Holds the device IP from ActionClickListener, so each device's name is stored under its own
     * IP.
     */
    public final String prefKey;
    public final Dialog dialog;

    public DeviceNameSaveListener(CopyActivity activity, EditText input, String prefKey, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.prefKey = prefKey;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only an empty string is refused; a name made of spaces passes and is saved as typed.
        if (input.getText().toString().isEmpty()) {
            input.setError("Required input");
            input.requestFocus();
        } else {
            String newname = input.getText().toString();
            activity.prefs.edit().putString(prefKey, newname).apply();
            // posName and item record the last saved name and its list position, next to the entry
            // keyed by IP.
            activity.prefs.edit().putString("posName", newname).apply();
            activity.prefs.edit().putInt("item", activity.position).apply();
            activity.nameText.setText(newname);
            activity.nameLabel.setText(newname);
            dialog.dismiss();
            // The dialog is already dismissed here, so the ad, if shown, does not open over it.
            if (activity.interstitialAd.isReady()) {
                activity.interstitialAd.show();
            }
        }
    }
}
