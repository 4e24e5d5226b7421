/*
 * Builds DhcpInfo and WifiInfo from dotted strings and installs them on the shadow WifiManager.
 * Code that reads either the DHCP info or the connection info then sees the chosen address, mask
 * and gateway.
 */
package com.prilenor.apps.wifiscanner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/** Sets the Wi-Fi facts that the screens read, through Robolectric's shadows. */
final class WifiFacts {

    private WifiFacts() {
    }

    /** The int form that DhcpInfo uses: the first part of the address in the low byte. */
    static int address(String dotted) throws Exception {
        byte[] b = InetAddress.getByName(dotted).getAddress();
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    static WifiInfo set(String ip, String netmask, String gateway) throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = address(ip);
        dhcp.netmask = address(netmask);
        dhcp.gateway = address(gateway);
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The same ip also goes into the connection info, so readers of either source agree.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(wifi).setConnectionInfo(info);
        return info;
    }
}
