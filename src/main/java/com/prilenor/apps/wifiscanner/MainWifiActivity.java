package com.prilenor.apps.wifiscanner;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.o_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lightingaleapps.wifiscanner.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.DrawerToggle;

import core.ActivityUtils;

import drawable.ArrowDrawable;

import wifiscanner.listeners.MainDialogClickListener;

import navigation.BottomNavListener;
import navigation.NavDestinationListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Main screen with a drawer, bottom navigation bound to a NavController, and a confirmation dialog
 * on back.
 */
public class MainWifiActivity extends CompatActivity implements NavigationView.a_2 {

    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;
    public Dialog exitDialog;
    public MoPubInterstitial interstitialAd;
    public MoPubView bannerAd;

    /**
     * Back never leaves directly. Each press builds a new dialog, reassigns bannerAd to its
     * 250-height ad, and gives cancel and submit the actions 0 and 1.
     */
    @Override
    public void onBackPressed() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.custom_exit_dialog);

        this.bannerAd = exitDialog.findViewById(R.id.adview);
        bannerAd.setAdUnitId(getResources().getString(R.string.mopub_rectangle));
        bannerAd.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        bannerAd.loadAd();

        Button cancel, submit;
        cancel = exitDialog.findViewById(R.id.cancel_unit);
        submit = exitDialog.findViewById(R.id.submit_unit);
        cancel.setOnClickListener(new MainDialogClickListener(this, 0));

        submit.setOnClickListener(new MainDialogClickListener(this, 1));

        exitDialog.setCancelable(true);
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_main_wifi);

        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view_drawer);

        // Open the drawer when hamburger icon is clicked
        drawerToggle = new DrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle is added to layout.x, and the list is created on first use.
        DrawerLayout layout = this.drawerLayout;
        Objects.requireNonNull(layout);
        if (layout.x == null) {
            layout.x = new ArrayList<>();
        }
        layout.x.add(drawerToggle);

        // Sync the toggle indicator with the current drawer state
        DrawerToggle toggle = this.drawerToggle;
        // The position is set from toggleLayout.m on the start drawer. If there is no start
        // drawer, the position is 0.0.
        DrawerLayout toggleLayout = toggle.drawerLayout;
        View startDrawer = toggleLayout.d(Gravity.START);
        if (startDrawer != null ? toggleLayout.m(startDrawer) : false) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        ArrowDrawable arrowDrawable = toggle.arrowDrawable;
        DrawerLayout stateLayout = toggle.drawerLayout;
        View drawer = stateLayout.d(Gravity.START);
        // The same check picks the close or open description, and a missing drawer gives the open
        // one.
        int descriptionRes = (drawer != null ? stateLayout.m(drawer) : false)
                ? toggle.closeDescriptionRes : toggle.openDescriptionRes;
        // warnedNoNavigationIcon limits this warning to once per toggle.
        if (!toggle.warnedNoNavigationIcon && !toggle.delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.warnedNoNavigationIcon = true;
        }
        toggle.delegate.setActionBarUpIndicator(arrowDrawable, descriptionRes);

        CompatActionBar actionbar = getCompatActionBar();
        Objects.requireNonNull(actionbar);
        // Home-as-up shows the icon whose clicks onOptionsItemSelected passes to the toggle.
        actionbar.setDisplayHomeAsUpEnabled(true);
        //Setup BottomNavigation View
        BottomNavigationView bottomNav = findViewById(R.id.nav_view);

        int flags = ActivityUtils.flags;
        View frameLayout;
        // requireViewById exists only from API 28, so older devices repeat its throw by hand when
        // the view is missing.
        if (Build.VERSION.SDK_INT >= 28) {
            frameLayout = requireViewById(R.id.frame_layout);
        } else {
            frameLayout = findViewById(R.id.frame_layout);
            if (frameLayout == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController controller = o_2.b(frameLayout);
        // Navigation cannot be wired without a controller, so creation fails at once.
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362028");
        }
        navigationView.setNavigationItemSelectedListener(this);

        //Setup navigation listener events

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(controller));

        // The weak reference keeps the listener from holding bottomNav alive.
        NavDestinationListener destinationListener = new NavDestinationListener(new WeakReference<>(bottomNav), controller);
        // The listener is first called with the last entry of controller.h, so it starts in step
        // with the current state rather than waiting for the next change.
        if (!controller.h.isEmpty()) {
            androidx.navigation.e_2 lastEntry = controller.h.peekLast();
            destinationListener.onDestinationChanged(controller, lastEntry.e, lastEntry.f);
        }
        controller.l.add(destinationListener);


        interstitialAd = new MoPubInterstitial(MainWifiActivity.this, getResources().getString(R.string.mopub_interstitial));
        interstitialAd.load();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DrawerToggle toggle = this.drawerToggle;
        Objects.requireNonNull(toggle);
        // Only the home item toggles the drawer. Everything else, including a null item, goes to
        // super.
        if (item != null && item.getItemId() == android.R.id.home) {
            toggle.toggle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
