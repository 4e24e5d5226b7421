/*
 * Shows a router-login screen with banner and interstitial ads. When the view is created it reads
 * the DHCP gateway address once, formats it, and passes it with the fragment to
 * ActionClickListener for the login button. onDestroy releases both ads.
 */
package com.prilenor.apps.wifiscanner.ui.notifications;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lightingaleapps.wifiscanner.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import wifiscanner.listeners.ActionClickListener;
import util.NetworkUtils;

public class NotificationsFragment extends Fragment {

    public MoPubView bannerAd;
    public MoPubInterstitial interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Load banner ads
        bannerAd = root.findViewById(R.id.adview);
        bannerAd.setAdUnitId(getResources().getString(R.string.mopub_banner));
        bannerAd.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        bannerAd.loadAd();

        // Load interstitial ads
        interstitialAd = new MoPubInterstitial(requireActivity(), getResources().getString(R.string.mopub_interstitial));
        interstitialAd.load();

        // button for router login
        Button routerLogin = root.findViewById(R.id.routerLogin);

        // The gateway is captured once, so a later network change shows only after the view is
        // recreated; requireContext throws if the fragment is not attached.
        final String IP = NetworkUtils.formatIp(((WifiManager) requireContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getDhcpInfo().gateway);
        routerLogin.setOnClickListener(new ActionClickListener(this, IP));

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerAd.destroy();
        // Both ads are created in onCreateView and released here.
        interstitialAd.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
