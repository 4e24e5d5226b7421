/*
 * Main screen with a navigation drawer holding a Settings item, a bottom navigation bar bound to
 * the NavController of frame_layout, and a preloaded MoPub interstitial. Pressing back does not
 * leave at once: it builds an exit dialog with a 250-high rectangle banner, and
 * MainDialogClickListener handles its cancel and submit buttons with codes 0 and 1. bannerAd is
 * set only when such a dialog is built, which is why the back handler and onDestroy both check it
 * for null.
 */
package com.prilenor.apps.wifiscanner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lightingaleapps.wifiscanner.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import wifiscanner.listeners.MainDialogClickListener;

import java.util.Objects;

public class MainWifiActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Dialog exitDialog;
    public MoPubInterstitial interstitialAd;
    public MoPubView bannerAd;

    @Override
    public void onBackPressed() {
        // Every back press builds a new dialog, so the previous dialog's banner is destroyed
        // before the field points at the new one.
        if (bannerAd != null) bannerAd.destroy();
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.custom_exit_dialog);

        // The banner view sits inside the dialog's layout, so it is looked up on exitDialog and
        // not on the activity.
        this.bannerAd = exitDialog.findViewById(R.id.adview);
        bannerAd.setAdUnitId(getResources().getString(R.string.mopub_rectangle));
        bannerAd.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        bannerAd.loadAd();

        Button cancel, submit;
        cancel = exitDialog.findViewById(R.id.cancel_unit);
        submit = exitDialog.findViewById(R.id.submit_unit);
        cancel.setOnClickListener(new MainDialogClickListener(this, 0));

        submit.setOnClickListener(new MainDialogClickListener(this, 1));

        // Cancelable, so the back key dismisses the dialog without running either button's
        // listener.
        exitDialog.setCancelable(true);
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING stops the layout from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_main_wifi);

        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view_drawer);

        // Open the drawer when hamburger icon is clicked
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Sync the toggle indicator with the current drawer state
        drawerToggle.syncState();

        // The home button enabled here is routed to drawerToggle in onOptionsItemSelected, and
        // requireNonNull fails at once if the theme gives no action bar.
        ActionBar actionbar = getSupportActionBar();
        Objects.requireNonNull(actionbar);
        actionbar.setDisplayHomeAsUpEnabled(true);
        //Setup BottomNavigation View
        BottomNavigationView bottomNav = findViewById(R.id.nav_view);

        View frameLayout;
        // requireViewById exists only from API 28, so the older branch throws the same
        // IllegalArgumentException itself and both paths fail alike on a missing view.
        if (Build.VERSION.SDK_INT >= 28) {
            frameLayout = requireViewById(R.id.frame_layout);
        } else {
            frameLayout = findViewById(R.id.frame_layout);
            if (frameLayout == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // The NavController attached to frame_layout drives the bottom navigation destinations.
        NavController controller = Navigation.findNavController(frameLayout);
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362028");
        }
        navigationView.setNavigationItemSelectedListener(this);

        //Setup navigation listener events
        NavigationUI.setupWithNavController(bottomNav, controller);


        interstitialAd = new MoPubInterstitial(MainWifiActivity.this, getResources().getString(R.string.mopub_interstitial));
        interstitialAd.load();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // interstitialAd is always set in onCreate, while bannerAd is still null if back was never
        // pressed.
        interstitialAd.destroy();
        if (bannerAd != null) bannerAd.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActionBarDrawerToggle toggle = this.drawerToggle;
        Objects.requireNonNull(toggle);
        // Only the home item goes to the toggle, which opens or closes the drawer; any other item
        // falls through to the default handling.
        if (item != null && item.getItemId() == android.R.id.home) {
            return toggle.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer's one item, Settings, opens SettingsActivity; the drawer closes either way.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
