/*
 * Exercises the main screen's navigation: the home button toggling the drawer, the drawer's
 * settings item, the bottom bar's three tabs, and a back press showing an exit dialog that must be
 * confirmed.
 */
package com.prilenor.apps.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;

import com.google.android.material.navigation.NavigationView;
import com.lightingaleapps.wifiscanner.R;
import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;
import com.prilenor.apps.wifiscanner.ui.home.HomeFragment;
import com.prilenor.apps.wifiscanner.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

/** Job 3: the drawer, the bottom bar and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Runs the frames of the drawer's slide; nothing draws under Robolectric, so its scroll steps are called here. */
    private static void slide(MainWifiActivity main) {
        // 30 frames of 20 ms move the clock 600 ms, which the assertions rely on to see each slide
        // finished.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void theHomeButtonTogglesTheDrawerWhoseSettingsItemOpensSettings() throws Exception {
        MainWifiActivity main = Screens.main().get();

        // Three presses alternate open, closed, open, so the drawer is open when the settings item
        // is tapped.
        for (boolean open : new boolean[] {true, false, true}) {
            main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            slide(main);
            assertEquals(open, main.drawerLayout.isDrawerOpen(Gravity.START));
        }

        NavigationView drawer = main.findViewById(R.id.nav_view_drawer);
        // performIdentifierAction runs the item as a tap would, so settings starts and the drawer
        // closes after its slide.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        slide(main);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void theBottomBarSwitchesTabs() throws Exception {
        MainWifiActivity main = Screens.main().get();
        assertTrue(Screens.tab(main, R.id.navigation_dashboard) instanceof DashboardFragment);
        assertTrue(Screens.tab(main, R.id.navigation_notifications) instanceof NotificationsFragment);
        assertTrue(Screens.tab(main, R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void backAsksFirstAndOnlyTheExitButtonCloses() throws Exception {
        MainWifiActivity main = Screens.main().get();

        main.onBackPressed();
        // The first back press only shows exitDialog; cancel hides it and the activity keeps
        // running.
        Dialog dialog = main.exitDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_unit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // exitDialog is read again after the second press, in case a new dialog was made; submit
        // dismisses it and finishes the activity.
        main.exitDialog.findViewById(R.id.submit_unit).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
