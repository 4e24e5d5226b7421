/*
 * Checks how SplashActivity starts: it closes at once unless the installer package is a store;
 * otherwise, after a delay, it opens the intro on the first run or the main screen once the intro
 * flag is set, and forces light mode. The last step builds the main activity from the splash's
 * intent and checks that Home is the first tab shown.
 */
package com.prilenor.apps.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.lightingaleapps.wifiscanner.R;
import com.prilenor.apps.wifiscanner.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 1: the splash screen, its store-install check and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launchAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts during setup; only after 2.5 seconds of main-looper time does the splash
        // finish and start the next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void closesWhenNotInstalledFromAStore() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No installer name has been set here, so the splash finishes during setup and starts
        // nothing.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void opensIntroOnFirstRunThenTheMainScreen() throws Exception {
        // Makes the app look installed from the store package that the splash accepts.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");

        Intent next = launchAndWait();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // The splash has set the app-wide night mode to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // commit writes synchronously, so the next splash reads the flag.
        app.getSharedPreferences("wifiii", 0).edit().putBoolean("intro", true).commit();
        next = launchAndWait();
        assertEquals(MainWifiActivity.class.getName(), next.getComponent().getClassName());

        // Facts are planted before the main activity is built from the splash's intent.
        WifiFacts.set("127.0.0.1", "255.0.0.0", "0.0.0.0");
        MainWifiActivity main = Robolectric.buildActivity(MainWifiActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
    }
}
