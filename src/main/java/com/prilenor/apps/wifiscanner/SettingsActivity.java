package com.prilenor.apps.wifiscanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.lightingaleapps.wifiscanner.R;
import com.mopub.mobileads.MoPubView;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import wifiscanner.listeners.NoOpPreferenceListener;
import wifiscanner.listeners.SettingsPreferenceListener;

import preferences.PreferenceXmlInflater;

import text.TextJoiner;

public class SettingsActivity extends CompatActivity {

    /**
     * Night mode is set before super.onCreate so the activity is created in that mode. "theme"
     * equal to "1" means dark, and any other value or no value means light.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retrieve night mode information from the app settings

        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("theme", "0").equals("1")) {
            // dark theme
            CompatDelegate.setDefaultNightMode(2);

        } else {
            // light theme
            CompatDelegate.setDefaultNightMode(1);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        setUpBanner();
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getCompatFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.f(com.mopub.mobileads.R.id.settings, new SettingsFragment());
            transaction.d();
        }
        CompatActionBar actionBar = getCompatActionBar();
        // There may be no action bar, in which case the up button is skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Must run after setContentView, since it looks up the adview in the inflated layout.
     */
    private void setUpBanner() {
        MoPubView moPubView = findViewById(R.id.adview);
        moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner));
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.loadAd();
    }

    public static class SettingsFragment extends androidx.preference.b_2 {

        public static final int DEFAULT_VALUE = 0;

        @Override
        public void r0(Bundle savedInstanceState, String rootKey) {
            androidx.preference.e_2 manager = Z;
            if (manager == null) {
                // Z must already exist, which the message ties to super.onCreate.
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = l();
            manager.e = true;
            PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, manager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.root_preferences);
            Preference inflated;
            // The XML parser is closed even if inflate throws.
            try {
                inflated = inflater.inflate(xml, null);
            } finally {
                xml.close();
            }
            PreferenceScreen screen = (PreferenceScreen) inflated;
            Preference target = screen;
            target.p(manager);
            SharedPreferences.Editor editor = manager.d;
            if (editor != null) {
                editor.apply();
            }
            manager.e = false;
            // rootKey must name a nested PreferenceScreen. No match, or a non-screen preference,
            // throws IllegalArgumentException.
            if (rootKey != null) {
                target = screen.E(rootKey);
                if (!(target instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(TextJoiner.join("Preference object with key ", rootKey,
                            " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen newScreen = (PreferenceScreen) target;
            androidx.preference.e_2 currentManager = Z;
            PreferenceGroup current = currentManager.g;
            boolean changed;
            // The old screen gets s() before it is replaced. When the screen is unchanged, nothing
            // is rebound.
            if (newScreen != current) {
                if (current != null) {
                    current.s();
                }
                currentManager.g = newScreen;
                changed = true;
            } else {
                changed = false;
            }
            // Rebind the preference list once the screen has changed
            if (changed && newScreen != null) {
                b0 = true;
                // The hasMessages check keeps at most one pending message 1 at a time.
                if (c0 && !e0.hasMessages(1)) {
                    e0.obtainMessage(1).sendToTarget();
                }
            }
            b("theme").i = NoOpPreferenceListener.INSTANCE;
            // Each int from 0 to 4 picks that item's action in SettingsPreferenceListener.
            b("bug").j = new SettingsPreferenceListener(this, 0);
            b("share").j = new SettingsPreferenceListener(this, 1);
            b("rate").j = new SettingsPreferenceListener(this, 2);
            b("contact").j = new SettingsPreferenceListener(this, 3);
            b("policy").j = new SettingsPreferenceListener(this, 4);
        }
    }

}
