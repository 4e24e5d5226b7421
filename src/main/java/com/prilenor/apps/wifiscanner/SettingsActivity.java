/*
 * Settings screen that applies the saved light or dark theme, loads a 50-high MoPub banner and
 * hosts SettingsFragment. The fragment builds the preference list from root_preferences and gives
 * each action entry a SettingsPreferenceListener with a code from 0 to 4.
 */
package com.prilenor.apps.wifiscanner;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;

import com.lightingaleapps.wifiscanner.R;
import com.mopub.mobileads.MoPubView;

import wifiscanner.listeners.NoOpPreferenceListener;
import wifiscanner.listeners.SettingsPreferenceListener;

public class SettingsActivity extends AppCompatActivity {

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
        setContentView(R.layout.settings_activity);
        setUpBanner();
        // When the activity is recreated, the FragmentManager restores the fragment itself, so
        // adding it only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setUpBanner() {
        MoPubView moPubView = findViewById(R.id.adview);
        moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner));
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.loadAd();
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            // Each key must exist in root_preferences, because findPreference returns null for an
            // unknown key and the chained call would then throw.
            findPreference("theme").setOnPreferenceChangeListener(NoOpPreferenceListener.INSTANCE);
            findPreference("bug").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 0));
            findPreference("share").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));
            findPreference("rate").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 2));
            findPreference("contact").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 3));
            findPreference("policy").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 4));
        }
    }

}
