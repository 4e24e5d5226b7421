/*
 * Drives the app under Robolectric the way a user would. main sets a loopback network through
 * WifiFacts and then starts the main activity. tab switches bottom-navigation tabs and returns the
 * fragment that is now shown. install and installBrowser register fake apps with the shadow
 * package manager, so that outgoing intents resolve. scan runs one IP scan from button to result.
 * tab and scan drain the main looper before they return, so callers can assert straight after
 * them.
 */
package com.prilenor.apps.wifiscanner;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lightingaleapps.wifiscanner.R;
import com.prilenor.apps.wifiscanner.service.IPScanService;
import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** Opens the app's screens as a person reaches them. */
final class Screens {

    private Screens() {
    }

    /** The main screen on a loopback /30, so a scan probes 127.0.0.1 and 127.0.0.2 only. */
    static ActivityController<MainWifiActivity> main() throws Exception {
        // The facts are set before setup, so anything the activity reads while it starts already
        // sees them. With mask .252 the network is a /30 of four addresses, and .1 and .2 are its
        // two usable hosts.
        WifiFacts.set("127.0.0.1", "255.255.255.252", "127.0.0.2");
        return Robolectric.buildActivity(MainWifiActivity.class).setup();
    }

    /**
     * Selects a bottom-navigation item and returns the fragment that is now primary inside the
     * frame_layout host. The cast is unchecked, so a caller that asks for the wrong type gets a
     * ClassCastException at its own assignment.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainWifiActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        // The navigation transaction runs on the main looper. Without idling, the previous tab's
        // fragment would still be primary.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Installs an app whose activity takes this action on these URI schemes. */
    static void install(String action, String... schemes) {
        // The package name comes from the first scheme, so each distinct first scheme makes a
        // separate app. schemes must not be empty, or schemes[0] throws.
        ComponentName app = new ComponentName("org.example." + schemes[0], "org.example.App");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A second install with the same first scheme reuses this component instead of adding it
        // again.
        packageManager.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity match only filters that carry CATEGORY_DEFAULT;
        // without it the fake app would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        packageManager.addIntentFilterForActivity(app, filter);
    }

    static void installBrowser() {
        // An app that views http and https is enough for store-page links to resolve.
        install(Intent.ACTION_VIEW, "http", "https");
    }

    /** Taps Start, runs the service that it started, and delivers the result on the main looper. */
    static void scan(DashboardFragment dashboard) {
        dashboard.startScanningButton.performClick();
        // The shadow application records the service intent that the click started instead of
        // running the service.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // onHandleIntent is called directly on the test thread, so the whole scan finishes before
        // this line returns; create() still runs first.
        Robolectric.buildService(IPScanService.class, intent).create().get().onHandleIntent(intent);
        // Results that the service posted to the main looper are delivered here, before the caller
        // reads the dashboard.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
