package com.prilenor.apps.wifiscanner.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.ResultReceiver;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import scan.HostNameResolver;
import scan.ScanRange;
import scan.SubnetScanner;

import util.NetworkUtils;

/**
 * Runs one scan per intent on the worker thread and sends code 2 with "ip hostname" entries under
 * "results".
 */
public class IPScanService extends IntentService {

	/**
	 * Discovered devices as "ip hostname" entries
	 */
	public final ArrayList<String> discoveredDevices = new ArrayList<>();

	/**
	 * Map of hostnames on network
	 */
	public final HashMap<String, String> hostNames = new HashMap<>();

	public int hostCount = 2;

	public int prefixLength = 0;

	/**
	 * Creates the service with the name of its worker thread.
	 */
	public IPScanService() {
		super("IPScanService");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		PowerManager powerManager = (PowerManager) Objects.requireNonNull(
				getSystemService(POWER_SERVICE)
		);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
		// The 10-minute timeout ends the wake lock even if the release below is never reached.
		wakeLock.acquire(10*60*1000L /*10 minutes*/);

		/*
		 * Get the subnet mask of the current connection
		 */
		WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

		if (manager != null) {
			String subnetMask = NetworkUtils.formatIp(
					manager.getDhcpInfo().netmask
			);

			/*
			 * Update network prefix length and set host count range
			 */
			if (subnetMask.equals("0.0.0.0")) {
				// An all-zero netmask is treated as /24.
				prefixLength = 24;
			} else {
				prefixLength = NetworkUtils.netmaskToPrefixLength(subnetMask);
			}

			// Usable hosts are 2^(32 - prefix) - 2, so /24 gives 256 - 2 = 254. Prefixes outside
			// 16 to 30 leave hostCount as it was.
			switch (prefixLength) {
				case 30:
					hostCount = 2;
					break;
				case 29:
					hostCount = 6;
					break;
				case 28:
					hostCount = 14;
					break;
				case 27:
					hostCount = 30;
					break;
				case 26:
					hostCount = 62;
					break;
				case 25:
					hostCount = 126;
					break;
				case 24:
					hostCount = 254;
					break;
				case 23:
					hostCount = 510;
					break;
				case 22:
					hostCount = 1022;
					break;
				case 21:
					hostCount = 2046;
					break;
				case 20:
					hostCount = 4094;
					break;
				case 19:
					hostCount = 8190;
					break;
				case 18:
					hostCount = 16382;
					break;
				case 17:
					hostCount = 32766;
					break;
				case 16:
					hostCount = 65534;
					break;
				default:
					break;
			}
		}

		/*
		 * Receiver passed by the caller to get the results
		 */
		ResultReceiver resultReceiver = intent.getParcelableExtra(
				"receiver"
		);

		try {
			hostNames.clear();
			discoveredDevices.clear();

			// getCanonicalHostName returns the address text itself when no name is found; an empty
			// name becomes "UNKNOWN".
			HostNameResolver hostNameResolver = new HostNameResolver() {
				public int index = 1;

				/**
				 * Callback to resolve hostnames on WLAN
				 * @param ip hosts or nodes in a network
				 */
				@Override
				public void resolve(String ip) {
					try {
						String hostName = InetAddress.getByName(ip).getCanonicalHostName();
						if (hostName.equals("")) hostName = "UNKNOWN";
						hostNames.put(ip, hostName);
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}
				}
			};

			SubnetScanner subnetScanner = new SubnetScanner(hostNameResolver);

			/*
			 * Get the IP address of the device and build the subnet mask from the prefix length.
			 */
			String ipAddress = NetworkUtils.formatIp(manager.getConnectionInfo().getIpAddress());
			// A prefix of 24 gives 0xFFFFFF00, which is 255.255.255.0. Java uses only the low five
			// bits of the shift, so a prefix of 0 gives 255.255.255.255.
			int subnet = (0xFFFFFFFF << (32 - prefixLength)) & 0xFFFFFFFF;
			byte[] bytes = new byte[] {
					(byte) (subnet >>> 24),
					(byte) (subnet >> 16 & 0xFF),
					(byte) (subnet >> 8 & 0xFF),
					(byte) (subnet & 0xFF)
			};

			String netmask = "0.0.0.0";
			try {
				netmask = InetAddress.getByAddress(bytes).getHostAddress();
			} catch (UnknownHostException e) {
				System.err.println(e.getMessage());
			}

			/*
			 * Load the complete ip address and the range to scan and resolve for hostnames.
			 */
			ScanRange range = new ScanRange(ipAddress, netmask);
			subnetScanner.scan(range);

			// Only exactly Q runs "ip neigh show" and below Q reads /proc/net/arp. Above Q neither
			// runs, leaving just the names found by the scan.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
				Process arpCMD = null;

				try {
					arpCMD = Runtime.getRuntime().exec("ip neigh show");
					// If the command can't be run or read, the names found by the scan are still
					// sent.
					arpCMD.waitFor();
					InputStream in = arpCMD.getInputStream();
					InputStreamReader inputStreamReader = new InputStreamReader(in);
					BufferedReader reader = new BufferedReader(inputStreamReader);
					String line;

					while ((line = reader.readLine()) != null) {
						String[] split = line.split(" +");

						// skip entries and move to the next entry if they are faulty
						if (split[3].equalsIgnoreCase("FAILED")) continue;
						if (split[3].equalsIgnoreCase("INCOMPLETE")) continue;
						if (split[4] == null) continue;
						if (split[4].isEmpty()) continue;

						// Adds neighbours the scan missed; IPs already resolved are not looked up
						// again.
						if (!hostNames.containsKey(split[0])) {
							try {
								String hostName = InetAddress.getByName(split[0]).getCanonicalHostName();
								if (hostName.equals("")) hostName = "UNKNOWN";
								hostNames.put(split[0], hostName);
							} catch (UnknownHostException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (IOException | InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (arpCMD != null) arpCMD.destroy();
				}
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				try (BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"))) {
					String line;

					// notes:
					// 	1. split the line of data based on multiple occurrences of whitespaces
					//  2. do not include the "type" (first) line

					while ((line = br.readLine()) != null) {
						String[] split = line.split(" +");

						// index 3 is the MAC address; index 2 holds the flags
						// proceed with rest of the code if flags is 0x2 and not type
						// entries without the 0x2 (complete) flag are skipped
						if (split[3].equalsIgnoreCase("type")) continue;
						if (split[2].equalsIgnoreCase("0x2")) {
							String ip = split[0];
							if (!hostNames.containsKey(ip)) {
								try {
									String hostName = InetAddress.getByName(split[0]).getCanonicalHostName();
									if (hostName.equals("")) hostName = "UNKNOWN";
									hostNames.put(split[0], hostName);
								} catch (UnknownHostException e) {
									e.printStackTrace();
								}
							}
						}
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// copy data into the discovered devices array
			for (Map.Entry item : hostNames.entrySet()) {
				discoveredDevices.add(item.getKey() + " " + item.getValue());
			}

			/*
			 * Send the results back to the receiver
			 */
			String[] discoveredDevicesArray = discoveredDevices.toArray(new String[0]);

			Bundle bundle = new Bundle();
			bundle.putStringArray("results", discoveredDevicesArray);

			// Without a "receiver" extra this throws, the catch below swallows it, and nothing is
			// sent.
			Objects.requireNonNull(resultReceiver);
			resultReceiver.send(2, bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Placed after the catch so the lock is released whether the scan succeeded or threw.
		wakeLock.release();
	}
}
