/*
 * Wraps a dashboard fragment as a scan-result callback, giving IPScanReceiver access to its views.
 */
package com.prilenor.apps.wifiscanner.receiver;

import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;

public class DashboardResultCallback implements IPScanReceiver.ResultCallback {

	/**
	 * IPScanReceiver casts its listener to this class, so any registered callback must be this
	 * type.
	 */
	public final DashboardFragment fragment;

	public DashboardResultCallback(DashboardFragment dashboard) {
		this.fragment = dashboard;
	}
}
