/*
 * Launch screen that applies the saved theme, starts Audience Network and MoPub, and then checks
 * which installer put the app on the device. With a non-empty installer name it posts
 * DelayedActionRunnable to run after 2.5 seconds. With no installer name, or if the lookup throws,
 * it finishes straight away.
 */
package com.prilenor.apps.wifiscanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.lightingaleapps.wifiscanner.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import wifiscanner.listeners.AdSdkListener;
import wifiscanner.listeners.DelayedActionRunnable;

public class SplashActivity extends AppCompatActivity {

    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retrieve night mode information from the app settings
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("theme", "0").equals("1")) {
            // dark theme
            AppCompatDelegate.setDefaultNightMode(2);

        } else {
            // light theme
            AppCompatDelegate.setDefaultNightMode(1);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefs = getSharedPreferences("wifiii", MODE_PRIVATE);

        AudienceNetworkAds.initialize(this);
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_banner)).build();
        MoPub.initializeSdk(this, sdkConfiguration, AdSdkListener.DEFAULT);

        boolean installedFromAppStore = false;
        Context context = getApplicationContext();
        try {
            String installerPackageName = context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName());
            // A null or empty installer name leaves the flag false, and any exception keeps its
            // starting value of false.
            installedFromAppStore = !TextUtils.isEmpty(installerPackageName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (installedFromAppStore) {
            // The Handler binds to the looper of the thread running onCreate, so the runnable runs
            // on the main thread.
            new Handler().postDelayed(new DelayedActionRunnable(this), 2500L);
        } else {
            //Otherwise close app
            finish();
        }
    }
}
