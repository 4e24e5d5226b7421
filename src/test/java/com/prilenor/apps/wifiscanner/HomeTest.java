/*
 * Checks the Home tab against Wi-Fi facts planted through WifiFacts and the shadow WifiInfo and
 * DhcpInfo, its response to Wi-Fi state broadcasts, and the router login button. The facts are set
 * before the activity is built so they are in place when Home fills its views.
 */
package com.prilenor.apps.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lightingaleapps.wifiscanner.R;
import com.prilenor.apps.wifiscanner.ui.home.HomeFragment;
import com.prilenor.apps.wifiscanner.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4 and 8: the Home tab's network facts, the Wi-Fi switch, and the router login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheConnectedNetwork() throws Exception {
        // Arguments in order: this device's address, the netmask and the gateway, as the
        // assertions below confirm.
        WifiInfo info = WifiFacts.set("192.168.1.23", "255.255.255.0", "192.168.1.1");
        shadowOf(info).setSSID("Home"); // the system wraps it in quotes
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setLinkSpeed(72);
        // The test relies on getDhcpInfo handing back the same object each time, so fields set on
        // it here show on screen.
        DhcpInfo dhcp = ((WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        dhcp.leaseDuration = 86400;
        // WifiFacts.address turns dotted text into the int form that DhcpInfo stores.
        dhcp.dns1 = WifiFacts.address("8.8.8.8");
        dhcp.dns2 = WifiFacts.address("1.1.1.1");

        View home = Robolectric.buildActivity(MainWifiActivity.class).setup().get()
                .findViewById(R.id.network_card).getRootView();

        // Shown without the surrounding quotes, so Home strips them from the SSID.
        assertEquals("Home", text(home, R.id.router_name));
        // The BSSID is upper-cased for display.
        assertEquals("AA:BB:CC:DD:EE:FF", text(home, R.id.router_mac));
        assertEquals("72 MB/s", text(home, R.id.router_speed));
        assertEquals("192.168.1.1", text(home, R.id.router_ip));
        assertEquals("255.255.255.0", text(home, R.id.router_netmask));
        // router_cidr shows the lease duration in seconds, in the same number-then-unit form that
        // LeaseFormatter builds.
        assertEquals("86400s", text(home, R.id.router_cidr));
        assertEquals("8.8.8.8", text(home, R.id.router_dns1));
        assertEquals("1.1.1.1", text(home, R.id.router_dns2));
        assertEquals("192.168.1.23", text(home, R.id.my_ip));
    }

    @Test
    public void switchingWifiOffShowsTheNoWifiLayoutAndOnBringsTheCardsBack() throws Exception {
        // Screens.tab switches the bottom bar and returns the fragment now shown.
        HomeFragment home = Screens.tab(Screens.main().get(), R.id.navigation_home);
        for (int state : new int[] {WifiManager.WIFI_STATE_DISABLED, WifiManager.WIFI_STATE_ENABLED}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
            // The broadcast is delivered through the main looper, so the looper must idle before
            // the visibilities change.
            shadowOf(Looper.getMainLooper()).idle();
            boolean on = state == WifiManager.WIFI_STATE_ENABLED;
            assertEquals(on ? View.GONE : View.VISIBLE, home.noWifiLayout.getVisibility());
            // Off leaves the cards INVISIBLE, not GONE, while noWifiLayout turns GONE only when
            // Wi-Fi is on.
            assertEquals(on ? View.VISIBLE : View.INVISIBLE, home.networkCard.getVisibility());
            assertEquals(on ? View.VISIBLE : View.INVISIBLE, home.deviceCard.getVisibility());
        }
    }

    @Test
    public void routerLoginOpensTheGatewayInABrowserWhenThereIsOne() throws Exception {
        MainWifiActivity main = Screens.main().get();
        NotificationsFragment router = Screens.tab(main, R.id.navigation_notifications);

        router.requireView().findViewById(R.id.routerLogin).performClick();
        // With no app able to handle a web intent, the click starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // installBrowser registers an activity that resolves web intents, after which the same
        // click opens the gateway.
        Screens.installBrowser();
        router.requireView().findViewById(R.id.routerLogin).performClick();
        // The data is the gateway address under the http scheme.
        assertEquals("http://127.0.0.2", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
