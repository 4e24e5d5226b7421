/*
 * Acts as the click handler for several buttons, with the branch fixed at construction: copying a
 * TextView's trimmed text to the clipboard, opening a dialog to rename a device, or opening a web
 * address. The first constructor feeds the copy and rename branches from a CopyActivity, and the
 * second always takes the web branch from a NotificationsFragment. target and payload are stored
 * as Object and cast in onClick, so mode must match the types given. Every branch except rename
 * first shows the host's interstitial ad when it is ready.
 */
package wifiscanner.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prilenor.apps.wifiscanner.CopyActivity;
import com.prilenor.apps.wifiscanner.ui.notifications.NotificationsFragment;
import com.lightingaleapps.wifiscanner.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 copy text, 2 opens the rename dialog, and any other
     * value opens a web page; target and payload hold the objects that branch casts to.
     */
    public final int mode;
    public final Object target, payload;

    /**
     * Only modes 0 to 2 are valid here; any other value falls to the default branch, whose cast of
     * a CopyActivity to NotificationsFragment throws ClassCastException.
     */
    public ActionClickListener(CopyActivity target, TextView payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    public ActionClickListener(NotificationsFragment target, String payload) {
        mode = 3;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CopyActivity activity = (CopyActivity) target;
                TextView text = (TextView) payload;
                // The ad is shown only when already loaded, and the copy goes ahead either way.
                if (activity.interstitialAd.isReady()) {
                    activity.interstitialAd.show();
                }

                // The text is trimmed for both the clip and the toast, so leading or trailing
                // whitespace shown in the view is not copied.
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getApplicationContext().getSystemService("clipboard");
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied to clipboard", text.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity.getApplicationContext(), "Copied to clipboard: " + text.getText().toString().trim(), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                CopyActivity activity = (CopyActivity) target;
                TextView text = (TextView) payload;
                if (activity.interstitialAd.isReady()) {
                    activity.interstitialAd.show();
                }

                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getApplicationContext().getSystemService("clipboard");
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied to clipboard", text.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity.getApplicationContext(), "Copied to clipboard: " + text.getText().toString().trim(), Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:
                final TextView ipText = (TextView) payload;
                CopyActivity activity = (CopyActivity) target;
                // The IP is taken untrimmed and becomes the preference key under which
                // DeviceNameSaveListener stores the new name.
                final String ip = ipText.getText().toString();
                final String name = activity.nameText.getText().toString();
                final Dialog customDialog = new Dialog(activity);
                customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                customDialog.setContentView(R.layout.custom_device_name);
                customDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bkgr);
                TextView cancel_button = customDialog.findViewById(R.id.cancel_gender);
                TextView ok_button = customDialog.findViewById(R.id.ok_gender);
                final EditText nameEdittext = customDialog.findViewById(R.id.editTextDeviceName);
                // Prefilling with the current name lets the user edit it rather than retype it.
                nameEdittext.setText(name);
                cancel_button.setOnClickListener(new DialogClickListener(customDialog));
                ok_button.setOnClickListener(new DeviceNameSaveListener(activity, nameEdittext, ip, customDialog));
                customDialog.setCancelable(true);
                customDialog.show();
                break;
            default: {
                NotificationsFragment fragment = (NotificationsFragment) target;
                String urlString = (String) payload;
                if (fragment.interstitialAd.isReady()) {
                    fragment.interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                Intent viewWeb = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://" + urlString));
                // Starting only when some activity resolves the intent avoids
                // ActivityNotFoundException on a device with no browser; otherwise the click just
                // does nothing.
                if (viewWeb.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    fragment.startActivity(viewWeb);
                }
            }
        }
    }
}
