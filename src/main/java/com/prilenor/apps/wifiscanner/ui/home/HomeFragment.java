/*
 * Shows details of the current Wi-Fi connection. onCreateView reads WifiInfo and DhcpInfo once and
 * fills text views with the SSID, BSSID, link speed, gateway, netmask, lease, DNS servers and the
 * device's own IP. Between onStart and onStop a receiver on the application context listens for
 * Wi-Fi state changes and swaps the network sections for the no-Wi-Fi layout. The view fields the
 * receiver touches are set in onCreateView and nulled in onDestroyView and onDestroy.
 */
package com.prilenor.apps.wifiscanner.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lightingaleapps.wifiscanner.R;
import com.mopub.mobileads.MoPubView;

import text.LeaseFormatter;
import util.NetworkUtils;

public class HomeFragment extends Fragment {

    /**
     * These five view references are shared with wifiStateReceiver.
     */
    public TextView heading = null;
    public TextView headingDevice = null;
    public CardView networkCard = null;
    public CardView deviceCard = null;
    public LinearLayout noWifiLayout = null;

    public MoPubView bannerAd;

    @Override
    @SuppressLint("DefaultLocale")
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Load banner ads
        bannerAd = root.findViewById(R.id.adview);
        bannerAd.setAdUnitId(getResources().getString(R.string.mopub_banner));
        bannerAd.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        bannerAd.loadAd();

        noWifiLayout = root.findViewById(R.id.linearNoWifi);

        // find id of all textviews
        TextView routerName = root.findViewById(R.id.router_name);
        TextView routerIpAddress = root.findViewById(R.id.router_ip);
        TextView routerMacAddress = root.findViewById(R.id.router_mac);
        TextView routerNetmask = root.findViewById(R.id.router_netmask);
        TextView lease = root.findViewById(R.id.router_cidr);
        TextView speed = root.findViewById(R.id.router_speed);
        TextView myIP = root.findViewById(R.id.my_ip);
        heading = root.findViewById(R.id.heading);
        TextView router_dns_1 = root.findViewById(R.id.router_dns1);
        TextView router_dns_2 = root.findViewById(R.id.router_dns2);

        networkCard = root.findViewById(R.id.network_card);
        deviceCard = root.findViewById(R.id.deviceCard);
        headingDevice = root.findViewById(R.id.headingDevice);

        // Without an activity no field is filled, and the text views keep their layout values.
        if (getActivity() != null) {
            @SuppressLint("WifiManagerLeak") WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // DhcpInfo stores IPv4 addresses as ints; NetworkUtils.formatIp turns each into text.
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

            String gateway = NetworkUtils.formatIp(dhcpInfo.gateway);
            String netmask = NetworkUtils.formatIp(dhcpInfo.netmask);
            // DhcpInfo.leaseDuration is in seconds; LeaseFormatter writes it with the "s" argument
            // into a fresh builder.
            String leaseDuration = LeaseFormatter.append(new StringBuilder(), dhcpInfo.leaseDuration, "s");

            // Text is set only when connected with a non-empty SSID and a BSSID; otherwise every
            // field keeps its layout value.
            if (wifiInfo != null)
                if (wifiInfo.getSSID() != null && !wifiInfo.getSSID().equals(""))
                    if (wifiInfo.getBSSID() != null) {
                        // Connection info is read again; the regex strips one leading and one
                        // trailing double quote, so "\"HomeNet\"" becomes HomeNet and unquoted
                        // names stay unchanged.
                        String routerssid = wifiManager.getConnectionInfo()
                                .getSSID().replaceAll("^\"|\"$", "");

                        // getLinkSpeed returns an int, printed as a whole number.
                        speed.setText(String.format("%d MB/s", wifiInfo.getLinkSpeed()));
                        routerMacAddress.setText(wifiInfo.getBSSID().toUpperCase());
                        routerName.setText(routerssid);
                        routerIpAddress.setText(gateway);
                        routerNetmask.setText(netmask);
                        lease.setText(leaseDuration);
                        router_dns_1.setText(NetworkUtils.formatIp(dhcpInfo.dns1));
                        router_dns_2.setText(NetworkUtils.formatIp(dhcpInfo.dns2));
                        myIP.setText(NetworkUtils.formatIp(dhcpInfo.ipAddress));
                    }
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        heading = null;
        headingDevice = null;
        networkCard = null;
        deviceCard = null;
        noWifiLayout = null;
        if(bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered in onStop, which runs before this, so it never sees these
        // nulled fields.
        super.onDestroyView();
        heading = null;
        headingDevice = null;
        networkCard = null;
        deviceCard = null;
        noWifiLayout = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the current
        // state at once and sets the initial visibility.
        final IntentFilter filter = new IntentFilter(
                WifiManager.WIFI_STATE_CHANGED_ACTION);

        if (getActivity() != null) {
            // Registered on the application context, so onStop must unregister from that same
            // context; the pair keeps the receiver active only while the fragment is started.
            getActivity().getApplicationContext().registerReceiver(wifiStateReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getActivity() != null)
            getActivity().getApplicationContext().unregisterReceiver(wifiStateReceiver);
    }

    public final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as UNKNOWN; that state and the ENABLING and DISABLING states
            // match no case and leave visibility unchanged.
            int wifiStateExtra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN);

            switch (wifiStateExtra) {
                case WifiManager.WIFI_STATE_ENABLED:
                    heading.setVisibility(View.VISIBLE);
                    headingDevice.setVisibility(View.VISIBLE);
                    networkCard.setVisibility(View.VISIBLE);
                    deviceCard.setVisibility(View.VISIBLE);
                    noWifiLayout.setVisibility(View.GONE);
                    break;

                case WifiManager.WIFI_STATE_DISABLED:
                    noWifiLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the hidden sections' layout space, whereas the no-Wi-Fi
                    // layout uses GONE when removed.
                    heading.setVisibility(View.INVISIBLE);
                    headingDevice.setVisibility(View.INVISIBLE);
                    networkCard.setVisibility(View.INVISIBLE);
                    deviceCard.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    };
}
