/*
 * Handles two kinds of click, chosen by constructor: closing a dialog, or starting a device scan
 * from the dashboard. The scan path wires an IPScanReceiver to a DashboardResultCallback for the
 * fragment and passes the receiver to IPScanService in the intent, so the service's results come
 * back through it.
 */
package wifiscanner.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.prilenor.apps.wifiscanner.receiver.DashboardResultCallback;
import com.prilenor.apps.wifiscanner.receiver.IPScanReceiver;
import com.prilenor.apps.wifiscanner.service.IPScanService;
import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Dialog target) {
        mode = 0;
        this.target = target;
    }

    public DialogClickListener(DashboardFragment target) {
        mode = 1;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }
            default: {
                DashboardFragment dashboardFragment = (DashboardFragment) target;
                dashboardFragment.startScanningButton.setVisibility(View.GONE);
                // new Handler() binds to the looper of the calling thread, here the UI thread
                // running onClick, so results are delivered there.
                IPScanReceiver mReceiver = new IPScanReceiver(new Handler());
                mReceiver.listener = new DashboardResultCallback(dashboardFragment);
                Intent intent = new Intent(dashboardFragment.getContext(), IPScanService.class);
                intent.putExtra("receiver", mReceiver);
                dashboardFragment.waveLoadingView.setVisibility(View.VISIBLE);
                // The views switch to the loading state before this check; if the fragment has no
                // activity, the service is not started and the views stay that way.
                if (dashboardFragment.getActivity() != null) {
                    dashboardFragment.getActivity().startService(intent);
                }
            }

        }
    }
}
