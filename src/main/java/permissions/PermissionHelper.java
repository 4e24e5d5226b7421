/*
 * Builds the list of the two location permissions, hands it to ActivityCompat.requestPermissions
 * and remembers the activity it asked from. The grant or denial never comes back into this class;
 * the caller's result callback gets it and can sort it into a PermissionStatus.
 */
package permissions;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the location permissions that Wi-Fi scanning needs; the answer arrives in the
 * activity's onRequestPermissionsResult with request code 1212.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 1212;

    /**
     * Set again on every request call and null until the first one.
     */
    public Activity activity;

    public PermissionHelper() {
    }

    public List<String> getRequiredPermissions() {
        // Arrays.asList gives a fixed-size list, so callers can read it but not add or remove
        // entries; coarse comes before fine.
        return Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void request(Activity activity) {
        this.activity = activity;
        // The system shows its prompt asynchronously, so this returns before the user answers.
        ActivityCompat.requestPermissions(activity,
                getRequiredPermissions().toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * The required permissions split into those granted and those denied.
     */
    public class PermissionStatus {
        public final ArrayList<String> granted;
        public final ArrayList<String> denied;

        /**
         * Being a non-static inner class, it can only be made through a PermissionHelper instance,
         * and it keeps the caller's lists as passed rather than copying them.
         */
        public PermissionStatus(ArrayList<String> granted, ArrayList<String> denied) {
            this.granted = granted;
            this.denied = denied;
        }
    }
}
