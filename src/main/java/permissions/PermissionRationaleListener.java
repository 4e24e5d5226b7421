/*
 * Routes the rationale dialog's clicks: the positive button calls helper.request with the stored
 * activity, so the same request code is used again.
 */
package permissions;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Buttons of the rationale dialog: OK asks for the permissions again, Cancel closes the dialog.
 */
public final class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final PermissionHelper helper;
    public final Activity activity;

    public PermissionRationaleListener(PermissionHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            helper.request(activity);
        } else {
            // Negative, neutral or any other value lands here, so only the positive button ever
            // asks again.
            dialog.dismiss();
        }
    }
}
