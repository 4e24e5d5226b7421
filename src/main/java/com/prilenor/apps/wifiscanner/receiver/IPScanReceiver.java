package com.prilenor.apps.wifiscanner.receiver;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;
import com.lightingaleapps.wifiscanner.R;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import wifiscanner.listeners.DeviceListAdapter;
import model.DeviceEntry;
import model.VendorRecord;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import util.NetworkUtils;

/**
 * Applies IPScanService results to the dashboard on the handler's thread. Code -1 is progress, 1
 * is scan started, and 2 is scan finished with a "results" string array.
 */
public class IPScanReceiver extends ResultReceiver {
	/**
	 * Target of the scan results; results are ignored while it is null.
	 */
	public ResultCallback listener;

	public IPScanReceiver(Handler handler) {
		super(handler);
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		if (listener == null) return; // return if callback not registered
		// Any listener that is not a DashboardResultCallback throws ClassCastException here.
		DashboardFragment fragment = ((DashboardResultCallback) listener).fragment;

		if (resultCode == -1) {
			// scan progress
			float progress = resultData.getFloat("progress");
			fragment.waveLoadingView.setProgressValue((int) progress);
			// The bar gets the truncated value and the title gets the raw float, so 42.7 shows the
			// bar at 42 and "42.7%".
			fragment.waveLoadingView.setCenterTitle(progress + "%");
		} else if (resultCode == 1) {
			// scan started
			fragment.waveLoadingView.setProgressValue(0);
			fragment.devicesList.setVisibility(View.GONE);
			fragment.waveLoadingView.setVisibility(View.VISIBLE);
		} else if (resultCode == 2) {
			// scan finished: "ip hostname" entries
			String[] results = resultData.getStringArray("results");
			// Cleared first so that names from an earlier scan don't carry into this one.
			fragment.hostNames.clear();

			if (results != null) {
				for (String result : results) {
					if (result != null) {
						String[] pair = result.split(" ");
						// Entries come as "ip hostname", and only the piece right after the first
						// space is kept as the name.
						fragment.hostNames.put(pair[0], pair[1]);
					}
				}
			}

			// hide the banner and show the interstitial when it is loaded
			fragment.bannerAd.setVisibility(View.GONE);
			if (fragment.interstitialAd.isReady()) {
				fragment.interstitialAd.show();
			}

			// native ad renderer for the device list
			MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
					new ViewBinder.Builder(R.layout.mopub_native)
							.titleId(R.id.mopub_native_ad_title)
							.textId(R.id.mopub_native_ad_text)
							.mainImageId(R.id.mopub_native_ad_main_imageview)
							.iconImageId(R.id.mopub_native_ad_icon)
							.callToActionId(R.id.mopub_native_ad_cta)
							.privacyInformationIconImageId(
									R.id.mopub_native_ad_privacy)
							.sponsoredTextId(R.id.mopub_ad_sponsored_label)
							.build());
			fragment.devicesList.setVisibility(View.VISIBLE);
			fragment.waveLoadingView.setVisibility(View.GONE);
			fragment.startScanningButton.setVisibility(View.GONE);
			String ipAddress = NetworkUtils.formatIp(fragment.wifiManager
					.getDhcpInfo().ipAddress);
			String deviceName = Build.MANUFACTURER + " " + Build.MODEL;

			// fall back to the placeholder MAC when the device's own one is unavailable
			String mac;
			String oui;
			DashboardFragment.getMacAddress();
			// The OUI is the first three octets, so "AA:BB:CC:DD:EE:FF" gives "AA:BB:CC".
			if (!DashboardFragment.getMacAddress().isEmpty()) {
				mac = DashboardFragment.getMacAddress().toUpperCase();
				oui = mac.substring(0, 8);
			} else {
				// The "02:00:00" OUI later marks this placeholder, so the vendor fields take the
				// build name instead of a lookup.
				mac = "02:00:00:00:00:00";
				oui = "02:00:00";
			}

			// From Q on, neighbours come from the "ip neighbor" command; earlier releases read
			// /proc/net/arp.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
				fragment.progressBar.setVisibility(View.VISIBLE);

				// Preferences map an upper-case MAC to a user-given name, which replaces the build
				// name as the hostname.
				if (!fragment.preferences.contains(mac)) {
					fragment.devicesByIp.put(
							ipAddress,
							new DeviceEntry(ipAddress, mac,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).companyName,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).imageName,
									Build.MANUFACTURER + " " + Build.MODEL));
				} else {
					fragment.devicesByIp.put(
							ipAddress,
							new DeviceEntry(ipAddress, mac,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).companyName,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).imageName,
									fragment.preferences.getString(mac, "")));
				}

				Process process = null;
				try {
					process = Runtime.getRuntime().exec("ip neighbor");
					process.waitFor();
					InputStream in = process.getInputStream();
					InputStreamReader inputStreamReader = new InputStreamReader(in);
					BufferedReader reader = new BufferedReader(inputStreamReader);
					String line;

					while ((line = reader.readLine()) != null) {
						// Index 3 is checked for a FAILED or INCOMPLETE state, and index 4 is
						// taken as the address.
						String[] split = line.split(" +");

						// skip entries and move to the next entry if they are faulty
						if (split[3].equalsIgnoreCase("FAILED")) continue;
						if (split[3].equalsIgnoreCase("INCOMPLETE")) continue;
						if (split[4] == null) continue;
						if (split[4].isEmpty()) continue;

						// get mac address with index 4 of the line read
						// strip the mac address to get the first 8 characters (oui)
						String neighbourMac = split[4];

						// Values of eight characters or fewer are skipped, since no OUI can be cut
						// from them.
						if (neighbourMac.length() > 8) {
							String neighbourOui = split[4].toUpperCase().substring(0, 8);

							// look up the vendor by its oui
							VendorRecord vendor = fragment.scanner.lookupVendor(neighbourOui);

							String hostname = "UNKNOWN";

							if (fragment.hostNames.containsKey(split[0])) {
								hostname = fragment.hostNames.get(split[0]);
							}

							// A saved name overrides the resolved hostname, which in turn
							// overrides "UNKNOWN".
							if (fragment.preferences.contains(neighbourMac.toUpperCase())) {
								hostname = fragment.preferences.getString(neighbourMac.toUpperCase(), "");
							}

							// Keyed by IP, so a later line for the same IP, including this
							// device's own, replaces the earlier entry.
							fragment.devicesByIp.put(split[0], new DeviceEntry(split[0], neighbourMac.toUpperCase(),
									vendor.companyName, vendor.imageName, hostname));
						}
					}

					// Closed only after every lookupVendor call above.
					fragment.scanner.close();
					fragment.devices.clear();
					fragment.sortDevices();

					fragment.progressBar.setVisibility(View.GONE);

					fragment.connectedDevicesText.setVisibility(View.VISIBLE);
					// Counted after sortDevices(), so the text reflects what that call leaves in
					// devices.
					fragment.connectedDevicesText.setText(String.format("Total Connected Devices: %d", fragment.devices.size()));

					// set the adapter
					if (fragment.getContext() != null) {
						fragment.adapter = new DeviceListAdapter(fragment.getContext().getApplicationContext(),
								fragment.devices);
						// The MoPub adapter below wraps this one and replaces it on the list.
						fragment.devicesList.setAdapter(fragment.adapter);

						MoPubRecyclerAdapter moPubRecycleAdapter = new MoPubRecyclerAdapter(fragment.requireActivity(), fragment.adapter);
						// Registered before loadAds, so the ads loaded next have a renderer.
						moPubRecycleAdapter.registerAdRenderer(adRenderer);
						fragment.devicesList.setAdapter(moPubRecycleAdapter);
						moPubRecycleAdapter.loadAds(fragment.getResources().getString(R.string.mopub_native));
					}

				} catch (IOException | InterruptedException e) {
					// On failure the progress bar stays visible and neither the list nor the count
					// is updated.
					e.printStackTrace();
				} finally {
					if (process != null) process.destroy();
				}
			} else {
				fragment.progressBar.setVisibility(View.VISIBLE);

				if (!fragment.preferences.contains(mac)) {
					fragment.devicesByIp.put(
							ipAddress,
							new DeviceEntry(ipAddress, mac,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).companyName,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).imageName,
									Build.MANUFACTURER + " " + Build.MODEL));
				} else {
					fragment.devicesByIp.put(
							ipAddress,
							new DeviceEntry(ipAddress, mac,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).companyName,
									oui.equals("02:00:00") ? deviceName
											: fragment.scanner.lookupVendor(oui).imageName,
									fragment.preferences.getString(mac, "")));
				}

				try (BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"))) {
					String line;

					// notes:
					// 	1. split the line of data based on multiple occurrences of whitespaces
					//  2. do not include the "type" (first) line

					while ((line = br.readLine()) != null) {
						// The header splits into "IP", "address", "HW", "type" and so on, so its
						// index 3 is "type".
						String[] split = line.split(" +");

						// index 3 is the MAC address; index 2 holds the flags
						// proceed with rest of the code if flags is 0x2 and not type
						// entries without the 0x2 (complete) flag are skipped
						if (split[3].equalsIgnoreCase("type")) continue;
						if (split[2].equalsIgnoreCase("0x2")) {
							// get mac address with index 3 of the line read
							// strip the mac address to get the first 8 characters (oui)
							String neighbourMac = split[3];
							String neighbourIp = split[0];
							String neighbourOui = neighbourMac.toUpperCase().substring(0, 8);

							// look up the vendor by its oui
							VendorRecord vendor = fragment.scanner.lookupVendor(neighbourOui);

							String hostname = "UNKNOWN";

							if (fragment.hostNames.containsKey(neighbourIp)) {
								hostname = fragment.hostNames.get(neighbourIp);
							}

							if (fragment.preferences.contains(neighbourMac.toUpperCase())) {
								hostname = fragment.preferences.getString(neighbourMac.toUpperCase(), "");
							}

							fragment.devicesByIp.put(neighbourIp, new DeviceEntry(neighbourIp, neighbourMac.toUpperCase(),
									vendor.companyName, vendor.imageName, hostname));
						}
					}

					fragment.scanner.close();
					fragment.devices.clear();
					fragment.sortDevices();

					fragment.progressBar.setVisibility(View.GONE);

					fragment.connectedDevicesText.setVisibility(View.VISIBLE);
					fragment.connectedDevicesText.setText(String.format("Total Connected Devices: %d", fragment.devices.size()));

					// set the adapter
					if (fragment.getContext() != null) {
						fragment.adapter = new DeviceListAdapter(fragment.getContext().getApplicationContext(),
								fragment.devices);
						fragment.devicesList.setAdapter(fragment.adapter);

						// mopub recycler adapter
						MoPubRecyclerAdapter moPubRecycleAdapter = new MoPubRecyclerAdapter(fragment.requireActivity(), fragment.adapter);
						moPubRecycleAdapter.registerAdRenderer(adRenderer);
						fragment.devicesList.setAdapter(moPubRecycleAdapter);
						moPubRecycleAdapter.loadAds(fragment.getResources().getString(R.string.mopub_native));
					}
				} catch (IOException e) {
					// As on the other branch, the progress bar stays visible and the list is not
					// updated.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Receiver of the scan results; only DashboardResultCallback is handled.
	 */
	public interface ResultCallback {

	}
}
