/*
 * Runs the device-scan screen: onCreateView resets the shared "editing" flag, gets the
 * WifiManager, loads the ads, sets up the RecyclerView and hands the scan button to
 * DialogClickListener along with the fragment itself. Scan results live in two public collections:
 * devicesByIp, keyed by IP, and the devices list that backs the display; sortDevices copies the
 * map into the list in IP order. onResume applies a pending rename stored in preferences to one
 * list entry and refreshes that row, so it relies on adapter being assigned once devices is
 * non-empty. onStop and onDestroy both stop IPScanService, and two static helpers read the wlan0
 * MAC and turn a dotted IPv4 string into a number.
 */
package com.prilenor.apps.wifiscanner.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenor.apps.wifiscanner.service.IPScanService;
import com.lightingaleapps.wifiscanner.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import wifiscanner.listeners.DeviceListAdapter;
import wifiscanner.listeners.DialogClickListener;
import wifiscanner.listeners.MacLookupDatabase;
import model.DeviceEntry;
import comparators.IpAddressComparator;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import me.itangqi.waveloadingview.WaveLoadingView;

public class DashboardFragment extends Fragment {

    public WaveLoadingView waveLoadingView;

    public Button startScanningButton;
    public TextView connectedDevicesText;

    // ip and their corresponding hostnames
    public final HashMap<String, String> hostNames = new HashMap<>();
    /**
     * Keyed by IP string, so a second entry for the same IP replaces the first; sortDevices reads
     * its keys.
     */
    public final HashMap<String, DeviceEntry> devicesByIp = new HashMap<String, DeviceEntry>();

    // complete list of devices found on network
    public ArrayList<DeviceEntry> devices = new ArrayList<DeviceEntry>();
    public ProgressBar progressBar;

    public RecyclerView devicesList;

    public DeviceListAdapter adapter;
    /**
     * Preferences file "wifiii", read through the keys "editing", "item" and "posName".
     */
    public SharedPreferences preferences;
    // wifi manager
    public WifiManager wifiManager;
    public MacLookupDatabase scanner;

    public MoPubView bannerAd;
    public MoPubInterstitial interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate the layout
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // reset the editing state
        preferences = requireContext().getSharedPreferences("wifiii", Context.MODE_PRIVATE);
        // Cleared on every view creation so that onResume skips the rename unless something sets
        // the flag again.
        preferences.edit().putBoolean("editing", false).apply();

        // Without an activity, wifiManager stays null.
        if (getActivity() != null) {
            wifiManager = (WifiManager) getActivity().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
        }

        waveLoadingView = root.findViewById(R.id.waveLoadingView);
        startScanningButton = root.findViewById(R.id.startScanning);
        connectedDevicesText = root.findViewById(R.id.totalConnectedDevices);
        progressBar = root.findViewById(R.id.progressBar);

        // Load banner ads
        bannerAd = root.findViewById(R.id.adview);
        bannerAd.setAdUnitId(getResources().getString(R.string.mopub_banner));
        bannerAd.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        bannerAd.loadAd();

        // Load interstitial ads
        interstitialAd = new MoPubInterstitial(requireActivity(), getResources().getString(R.string.mopub_interstitial));
        interstitialAd.load();


        // setup recycler view to show devices on network
        devicesList = root.findViewById(R.id.found_devices_on_wifi);
        // specify a LinearLayoutManager.
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        devicesList.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that content changes never alter its own size, so it can skip
        // relayout.
        devicesList.setHasFixedSize(true);
        devicesList.scrollToPosition(0);

        scanner = new MacLookupDatabase(getActivity());

        // The listener gets the fragment itself, so it can reach the public fields above.
        startScanningButton.setOnClickListener(new DialogClickListener(this));

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same stop is issued in onStop, so the scan service never outlives the visible
        // screen.
        Intent intent = new Intent(getActivity(), IPScanService.class);
        if (getContext() != null)
            getContext().stopService(intent);
        bannerAd.destroy();
        interstitialAd.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // "item" defaults to 0 and -1 means nothing to apply; values 0 and 1 both target index 0,
        // and larger values target val - 1, so item=3 renames devices[2].
        int val = preferences.getInt("item", 0);
        boolean flag = preferences.getBoolean("editing", false);
        if (devices.size() > 0 && flag && val != -1) {
            if (val == 0) {
                devices.get(val).deviceName = preferences.getString("posName", "");
                adapter.notifyItemChanged(val);
            } else {
                devices.get(val - 1).deviceName = preferences.getString("posName", "");
                adapter.notifyItemChanged(val - 1);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Intent intent = new Intent(getActivity(), IPScanService.class);
        if (getContext() != null)
            getContext().stopService(intent);
    }

    /**
     * Read the mac address of the wlan0 network interface.
     *
     * @return the mac address.
     */
    public static String getMacAddress() {
        try {
            // Any failure here, such as a SocketException, lands in the catch and yields "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the first interface named wlan0, in any letter case, is read; with no match
                // the method returns "".
                if (nif.getName().equalsIgnoreCase("wlan0")) {

                    byte[] macBytes = nif.getHardwareAddress();
                    // Some interfaces have no hardware address; that case returns "" rather than
                    // throwing.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Masking with 0xFF maps the signed byte to 0..255, so byte -86 gives "aa"
                        // instead of "ffffffaa"; byte 5 gives "5" and is padded to "05".
                        String hex = Integer.toHexString(b & 0xFF);
                        if (hex.length() == 1)
                            hex = '0' + hex;
                        macBuilder.append(hex+":");
                    }

                    // Drops the trailing colon; the guard keeps a zero-length address from
                    // throwing.
                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    return macBuilder.toString();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Convert ip address string to a number.
     *
     * @param ipAddress the IP address.
     * @return a long value representing the IP address.
     */
    public static Long ipToLong(String ipAddress) {

        long result = 0;

        // The dot is escaped because the delimiter is a regex.
        Scanner scan = new Scanner(ipAddress).useDelimiter("\\.");
        result += scan.nextLong() << 24;
        result += scan.nextLong() << 16;
        result += scan.nextLong() << 8;
        result += scan.nextLong();

        scan.close();

        return result;
    }

    public final void sortDevices() {
        try {
            // Set entries that IpAddressComparator ranks equal collapse to one, and the devices
            // are appended to the list in the comparator's order.
            Set<String> ips = new TreeSet<>(IpAddressComparator.INSTANCE);
            ips.addAll(devicesByIp.keySet());

            for (String ip : ips) {
                devices.add(devicesByIp.get(ip));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure, devices is replaced by the map's values in HashMap order.
            devices = new ArrayList<>(devicesByIp.values());
        }
    }
}
