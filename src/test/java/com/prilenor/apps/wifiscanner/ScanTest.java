/*
 * Runs a scan from the dashboard against the test neighbour table and checks the rows: their
 * order, which entries are kept and how each name is chosen. It also checks the screen afterwards,
 * the device count, the ad row in the adapter, and that IPScanService works out the prefix length
 * and host count from the netmask.
 */
package com.prilenor.apps.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.ResultReceiver;
import android.view.View;

import com.lightingaleapps.wifiscanner.R;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.prilenor.apps.wifiscanner.service.IPScanService;
import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import model.DeviceEntry;

/** Job 5: a scan from the Start button to the listed devices. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Flattens each entry to one string of ip, mac, maker and name, so a single equality check
     * compares every field and the order.
     */
    private static List<String> rows(DashboardFragment dashboard) {
        List<String> rows = new ArrayList<>();
        for (DeviceEntry device : dashboard.devices) {
            rows.add(device.ip + " " + device.mac + " " + device.manufacturerName + " " + device.deviceName);
        }
        return rows;
    }

    @Test
    public void listsThisPhoneAndTheCompleteNeighboursInIpOrder() throws Exception {
        DashboardFragment dashboard = Screens.tab(Screens.main().get(), R.id.navigation_dashboard);
        // This phone's row uses the build's manufacturer and model for both maker and name.
        String phone = Build.MANUFACTURER + " " + Build.MODEL;

        Screens.scan(dashboard);

        // After the scan both the start button and the loading animation are GONE.
        assertEquals(View.GONE, dashboard.startScanningButton.getVisibility());
        assertEquals(View.GONE, dashboard.waveLoadingView.getVisibility());
        // FAILED and INCOMPLETE entries are left out; 127.0.0.2 answered the probe, so it has its
        // resolved name; 9 comes before 10.
        assertEquals(List.of(
                "127.0.0.1 02:00:00:00:00:00 " + phone + " " + phone,
                "127.0.0.2 0A:00:00:00:00:02 <UNKNOWN> " + InetAddress.getByName("127.0.0.2").getCanonicalHostName(),
                "127.0.0.9 0A:BB:CC:00:00:09 <UNKNOWN> UNKNOWN",
                "127.0.0.10 00:22:72:00:00:10 American Micro-Fuel Device Corp. UNKNOWN"), rows(dashboard));
        // The count covers the devices only, not the ad row.
        assertEquals("Total Connected Devices: 4", dashboard.connectedDevicesText.getText().toString());
        // The list shows the four devices and the one ad row.
        assertEquals(5, ((MoPubRecyclerAdapter) dashboard.devicesList.getAdapter()).getItemCount());
    }

    @Test
    public void aSavedNameComesBeforeTheHostNameAndTheBuildName() throws Exception {
        DashboardFragment dashboard = Screens.tab(Screens.main().get(), R.id.navigation_dashboard);
        // Names sit in the dashboard's preferences keyed by MAC; commit writes them before the
        // scan reads them.
        dashboard.preferences.edit().putString("0A:00:00:00:00:02", "Printer")
                .putString("02:00:00:00:00:00", "My phone").commit();

        Screens.scan(dashboard);

        // A saved name wins over both the phone's build name and the resolved host name.
        assertEquals("My phone", dashboard.devices.get(0).deviceName);
        assertEquals("Printer", dashboard.devices.get(1).deviceName);
    }

    @Test
    public void theNetmaskSetsThePrefixLengthAndHostCount() throws Exception {
        WifiFacts.set("127.0.0.1", "255.255.255.248", "127.0.0.2");
        IPScanService service = Robolectric.buildService(IPScanService.class).create().get();
        // onHandleIntent is called directly, so the work runs on the test thread; the receiver's
        // null handler means any result is sent on that thread too.
        service.onHandleIntent(new Intent().putExtra("receiver", new ResultReceiver(null)));
        assertEquals(29, service.prefixLength);
        assertEquals(6, service.hostCount);
    }
}
