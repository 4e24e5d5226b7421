/*
 * Shows the privacy policy layout with a top and a bottom MoPub banner, after starting the MoPub
 * SDK with the banner ad unit id. This class only looks the banners up and does not set ad units
 * or call loadAd on them.
 */
package com.prilenor.apps.wifiscanner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lightingaleapps.wifiscanner.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubView;

import wifiscanner.listeners.AdSdkListener;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public MoPubView topBanner, bottomBanner;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_banner)).build();
        MoPub.initializeSdk(this, sdkConfiguration, AdSdkListener.DEFAULT);
        topBanner = findViewById(R.id.adview);
        bottomBanner = findViewById(R.id.adview_bottom);
    }

    @Override
    public void onDestroy() {
        // Both banners are freed first, and then the superclass tears the activity down.
        topBanner.destroy();
        bottomBanner.destroy();
        super.onDestroy();
    }
}
