/*
 * Drives the details screen end to end under Robolectric: scan on the dashboard, click a row, take
 * the started intent and build CopyActivity from it. The helpers lay the device list out by hand
 * so that rows exist, and rename plays out the lifecycle of leaving the main screen and coming
 * back to it. The tests check the shown fields, the clipboard copies, which device a rename lands
 * on given the ad row, and that an empty name is refused.
 */
package com.prilenor.apps.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lightingaleapps.wifiscanner.R;
import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: a scanned device's details, copying its IP or MAC, and renaming it. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * Adapter positions include the ad row, which holds position 1, so 0 is device 0 and 2, 3, 4
     * are devices 1, 2, 3.
     */
    private static View row(DashboardFragment dashboard, int position) {
        RecyclerView list = dashboard.devicesList;
        // Robolectric does not lay views out by itself, so the list is measured and laid out at
        // 1080 by 1920; otherwise findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ActivityController<CopyActivity> openDetails(DashboardFragment dashboard, int position) {
        row(dashboard, position).performClick();
        // The started intent is read from the application's shadow, which records the starts made
        // in the app.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs the activity through create, start and resume, so its views are filled before
        // the tests read them.
        return Robolectric.buildActivity(CopyActivity.class, details).setup();
    }

    private static String text(CopyActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static Dialog clickEdit(CopyActivity details, String name) {
        details.findViewById(R.id.editName).performClick();
        // The rename dialog is the newest dialog shown, so getLatestDialog finds it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.editTextDeviceName);
        field.setText(name);
        // ok_gender is the dialog's OK button; the dialog is returned so callers can inspect its
        // error and whether it still shows.
        dialog.findViewById(R.id.ok_gender).performClick();
        return dialog;
    }

    /** Renames the device at a list position from its details, then comes back to the list. */
    private static void rename(ActivityController<MainWifiActivity> main, DashboardFragment dashboard,
                               int position, String name) {
        ActivityController<CopyActivity> details = openDetails(dashboard, position);
        // Main is paused and stopped while details sit on top, then restarted and resumed so the
        // dashboard's resume path sees the new name.
        main.pause().stop();
        clickEdit(details.get(), name);
        // Details is torn down before main comes back, as a back press would do.
        details.pause().stop().destroy();
        main.restart().resume();
    }

    private static ActivityController<MainWifiActivity> scannedMain() throws Exception {
        ActivityController<MainWifiActivity> main = Screens.main();
        // The scan fills the device list before any row is clicked.
        Screens.scan(Screens.tab(main.get(), R.id.navigation_dashboard));
        return main;
    }

    private static DashboardFragment dashboard(ActivityController<MainWifiActivity> main) {
        // The fragment in frame_layout hosts the navigation; its primary navigation fragment is
        // the tab on screen, here the dashboard.
        return (DashboardFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aRowOpensItsDetailsAndItsIpAndMacAreCopied() throws Exception {
        DashboardFragment dashboard = dashboard(scannedMain());

        CopyActivity phone = openDetails(dashboard, 0).get();
        // Position 0 is this phone, whose IP, MAC and gateway come from the facts that
        // Screens.main sets, with Android as its OS.
        assertEquals("127.0.0.1", text(phone, R.id.ip));
        assertEquals("02:00:00:00:00:00", text(phone, R.id.mac));
        assertEquals("Android", text(phone, R.id.os));
        assertEquals("127.0.0.2", text(phone, R.id.gate));

        // Position 4 is the last device: five positions hold four devices plus the ad row at
        // position 1.
        CopyActivity other = openDetails(dashboard, 4).get();
        assertEquals("American Micro-Fuel Device Corp.", text(other, R.id.brand));
        assertEquals("Unknown", text(other, R.id.os));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button replaces the primary clip, so the second read sees only the MAC.
        other.findViewById(R.id.copy_ip).performClick();
        assertEquals("127.0.0.10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        other.findViewById(R.id.copy_mac).performClick();
        assertEquals("00:22:72:00:00:10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast repeats the copied value after its label.
        assertEquals("Copied to clipboard: 00:22:72:00:00:10", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRenameShowsOnTheTappedRowAndInTheNextScan() throws Exception {
        ActivityController<MainWifiActivity> main = scannedMain();
        DashboardFragment dashboard = dashboard(main);

        // Position 2 is device index 1, because the ad row holds position 1.
        rename(main, dashboard, 2, "Printer");

        // row lays the list out again, so the name read is what the adapter binds now, not a stale
        // view.
        TextView name = row(dashboard, 2).findViewById(R.id.deviceName);
        assertEquals("Printer", name.getText().toString());
        // Leaving and reopening the tab gives a fresh dashboard, so finding the name after a new
        // scan shows it was stored, not only set on the row.
        Screens.tab(main.get(), R.id.navigation_home);
        DashboardFragment again = Screens.tab(main.get(), R.id.navigation_dashboard);
        Screens.scan(again);
        assertEquals("Printer", again.devices.get(1).deviceName);
    }

    @Test
    public void aRenameLandsOnTheTappedRowOnEitherSideOfTheAdRow() throws Exception {
        ActivityController<MainWifiActivity> main = scannedMain();
        DashboardFragment dashboard = dashboard(main);

        // Position 0 comes before the ad row and maps to device 0; position 3 comes after it and
        // maps to device 2, so one slot is subtracted only past the ad row.
        rename(main, dashboard, 0, "My phone");
        rename(main, dashboard, 3, "Camera");

        assertEquals("My phone", dashboard.devices.get(0).deviceName);
        assertEquals("Camera", dashboard.devices.get(2).deviceName);
    }

    @Test
    public void anEmptyNameIsRefusedAndTheDialogStays() throws Exception {
        CopyActivity details = openDetails(dashboard(scannedMain()), 2).get();
        // Read before the attempt so the test can show the name view stayed the same.
        String before = text(details, R.id.name);

        Dialog dialog = clickEdit(details, "");

        // The refusal sets an error on the field instead of closing the dialog.
        assertEquals("Required input", ((EditText) dialog.findViewById(R.id.editTextDeviceName)).getError());
        assertTrue(dialog.isShowing());
        assertEquals(before, text(details, R.id.name));
        // Names are stored under the device's MAC, so the missing key shows nothing was saved.
        assertFalse(details.prefs.contains("0A:00:00:00:00:02"));
    }
}
