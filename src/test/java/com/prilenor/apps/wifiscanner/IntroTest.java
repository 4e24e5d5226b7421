/*
 * Drives IntroActivity's three buttons and feeds its onRequestPermissionsResult by hand, then
 * checks what it starts, stores and shows. Every way out opens MainWifiActivity, finishes the
 * intro and records in the wifiii preferences that the intro was seen and whether location was
 * granted. A denial shows a rationale dialog when the platform says one is due, and otherwise only
 * a toast pointing to settings.
 */
package com.prilenor.apps.wifiscanner;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lightingaleapps.wifiscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the intro's buttons and the answer to the location request. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * Same order PermissionHelper asks in: coarse, then fine.
     */
    private static final String[] LOCATION = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh intro and
     * nothing carries over.
     */
    private final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
    /**
     * Mode 0 is private mode; this is the file the intro writes its flags to.
     */
    private final SharedPreferences prefs = intro.getSharedPreferences("wifiii", 0);

    private void assertMainOpensWithLocation(boolean loc) {
        assertEquals(MainWifiActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertTrue(prefs.getBoolean("intro", false));
        // The default is the opposite of the expected value, so the check fails if loc was never
        // written.
        assertEquals(loc, prefs.getBoolean("loc", !loc));
    }

    @Test
    public void findOutWhyOpensTheGuideOnlyWhenABrowserExists() {
        intro.findViewById(R.id.find_out_why).performClick();
        // No browser is installed yet, so the click starts nothing.
        assertNull(shadowOf(intro).getNextStartedActivity());

        Screens.installBrowser();
        intro.findViewById(R.id.find_out_why).performClick();
        assertEquals("https://developer.android.com/guide/topics/connectivity/wifi-scan",
                shadowOf(intro).getNextStartedActivity().getDataString());
    }

    @Test
    public void noLocationGoesOnWithoutIt() {
        intro.findViewById(R.id.no_location).performClick();
        // Declining location still moves on, with loc stored as false.
        assertMainOpensWithLocation(false);
    }

    @Test
    public void enableLocationAsksAndAGrantIsStored() {
        intro.findViewById(R.id.enable_location).performClick();
        // The shadow records the request the enable button made, with its code and permission
        // list.
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(1212, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);

        // The grant goes onto the shadow application first, then the callback is called by hand
        // with 0 (granted) for both, since Robolectric does not deliver the answer itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        intro.onRequestPermissionsResult(1212, LOCATION, new int[] {0, 0});

        assertEquals("Location Permission granted", ShadowToast.getTextOfLatestToast());
        assertMainOpensWithLocation(true);
    }

    @Test
    public void aDenialExplainsAndAsksAgainOrPointsToSettings() {
        intro.findViewById(R.id.enable_location).performClick();
        // Makes the rationale check true for fine location, which picks the dialog branch on a -1
        // (denied) result.
        shadowOf(intro.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        intro.onRequestPermissionsResult(1212, LOCATION, new int[] {-1, -1});

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // Kept so assertNotSame can show that the positive button issued a fresh request.
        ShadowActivity.PermissionsRequest first = shadowOf(intro).getLastRequestedPermission();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work finish before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(intro).getLastRequestedPermission());
        assertEquals(1212, shadowOf(intro).getLastRequestedPermission().requestCode);
        // After the denial the main screen has been started with loc false, whatever the dialog
        // then does.
        assertMainOpensWithLocation(false);

        shadowOf(intro.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
        Dialog shown = ShadowDialog.getLatestDialog();
        intro.onRequestPermissionsResult(1212, LOCATION, new int[] {-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the one captured before, so with the rationale check false no
        // new dialog was shown.
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }
}
