/*
 * First-run screen that asks for location access, records the outcome in the wifiii preferences
 * and then moves on to MainWifiActivity. The three intro controls get an IntroClickListener with
 * codes 0, 1 and 2. The permission reply arrives in onRequestPermissionsResult, which for request
 * code 1212 checks the answers and may show a rationale dialog or a settings toast. In both
 * branches it then writes intro=true plus a loc flag and finishes. permissionHelper must be set
 * before a reply arrives, since both blocks require it to be non-null.
 */
package com.prilenor.apps.wifiscanner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lightingaleapps.wifiscanner.R;

import wifiscanner.listeners.IntroClickListener;

import permissions.PermissionHelper;
import permissions.PermissionRationaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class IntroActivity extends AppCompatActivity {

    public PermissionHelper permissionHelper;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        TextView findOut = findViewById(R.id.find_out_why);
        TextView noLocation = findViewById(R.id.no_location);
        Button enableLocation = findViewById(R.id.enable_location);
        prefs = getSharedPreferences("wifiii", MODE_PRIVATE);

        findOut.setOnClickListener(new IntroClickListener(this, 0));
        noLocation.setOnClickListener(new IntroClickListener(this, 1));
        enableLocation.setOnClickListener(new IntroClickListener(this, 2));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper helper = this.permissionHelper;
        Objects.requireNonNull(helper);
        if (requestCode == 1212) {
            List<String> requiredPermissions = helper.getRequiredPermissions();
            // Each required permission is seeded with 0, PERMISSION_GRANTED, so one missing from
            // the system's reply counts as granted; the reply then overwrites its own entries.
            HashMap<String, Integer> results = new HashMap<>();
            for (String permission : requiredPermissions) {
                results.put(permission, 0);
            }
            // An empty grantResults skips this check and goes straight to the status step below.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    results.put(permissions[i], grantResults[i]);
                }
                boolean allGranted = true;
                for (String permission : requiredPermissions) {
                    // -1 is PERMISSION_DENIED; for example, COARSE=0 with FINE=-1 gives allGranted
                    // false, because one denial is enough.
                    if (results.get(permission).intValue() == -1) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted) {
                    // Explain the request again if any denied permission still allows it
                    boolean showRationale = false;
                    for (String permission : requiredPermissions) {
                        Activity activity = helper.activity;
                        // shouldShowRequestPermissionRationale exists only from API 23, so older
                        // devices never take the dialog path and get the toast instead.
                        if (Build.VERSION.SDK_INT >= 23 ? activity.shouldShowRequestPermissionRationale(permission) : false) {
                            showRationale = true;
                            break;
                        }
                    }
                    if (showRationale) {
                        Activity activity = helper.activity;
                        // One listener handles both OK and Cancel, built from the helper and the
                        // activity it belongs to.
                        PermissionRationaleListener rationaleListener = new PermissionRationaleListener(helper, activity);
                        new AlertDialog.Builder(activity)
                                .setMessage("Some Permission required for this app, please grant permission for the same")
                                .setPositiveButton("OK", rationaleListener)
                                .setNegativeButton("Cancel", rationaleListener)
                                .create().show();
                    } else {
                        Toast.makeText(helper.activity.getApplicationContext(), "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // This block runs for every request code and after any dialog or toast, so the screen
        // moves on right after a permission reply.
        PermissionHelper statusHelper = this.permissionHelper;
        Objects.requireNonNull(statusHelper);
        ArrayList<PermissionHelper.PermissionStatus> statuses = new ArrayList<>();
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : statusHelper.getRequiredPermissions()) {
            // 0 is PERMISSION_GRANTED, so each required permission lands in exactly one of granted
            // or denied.
            if (ContextCompat.checkSelfPermission(statusHelper.activity.getApplicationContext(), permission) == 0) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
        }
        // The inner PermissionStatus is created on statusHelper, and only the granted list of this
        // single entry is read.
        statuses.add(statusHelper.new PermissionStatus(granted, denied));
        ArrayList<String> grantedPermissions = statuses.get(0).granted;
        // Either location permission is enough for loc=true; for example, coarse granted with fine
        // denied still takes the else branch and its toast.
        if (!grantedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")
                && !grantedPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
            // intro=true is stored in both branches, and finish() removes this screen so back does
            // not return to it.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("intro", true);
            editor.putBoolean("loc", false);
            editor.apply();
            startActivity(new Intent(this, MainWifiActivity.class));
            finish();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("intro", true);
            editor.putBoolean("loc", true);
            editor.apply();
            Toast.makeText(this, "Location Permission granted", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainWifiActivity.class));
            finish();
        }
    }

}
