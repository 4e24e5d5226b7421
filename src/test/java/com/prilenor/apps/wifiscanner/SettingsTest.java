/*
 * Each test builds a fresh SettingsActivity and finds its preference fragment in the settings
 * container. It then clicks preferences by key through click, which drains the main looper and
 * returns the next activity that the screen started, or null. Tests that need an app to handle an
 * intent first register one through Screens. closeSettings destroys the activity after every test.
 */
package com.prilenor.apps.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lightingaleapps.wifiscanner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the settings screen and what each item opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity. setup() runs
     * create, start and resume, so the fragment lookup below finds the fragment attached.
     */
    private final ActivityController<SettingsActivity> controller =
            Robolectric.buildActivity(SettingsActivity.class).setup();
    private final SettingsActivity settings = controller.get();
    private final PreferenceFragmentCompat fragment =
            (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);

    /** A theme change recreates every live activity, so none is left for the next test. */
    @After
    public void closeSettings() {
        controller.pause().stop().destroy();
    }

    /**
     * Returns null when the click started no activity. getNextStartedActivity also removes the
     * intent it returns, so each call sees only the intent of its own click.
     */
    private Intent click(String key) {
        fragment.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void theChosenThemeIsStoredAndAppliedAtTheNextStart() {
        // Position 1 picks the second entry of the theme dialog. The test expects it to be stored
        // as "1" and to mean night mode at the next start.
        fragment.findPreference("theme").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));

        // The first activity is stopped but not destroyed, while a new one starts and applies the
        // stored theme. It is started again afterwards, so closeSettings still has it to tear
        // down.
        controller.pause().stop();
        ActivityController<SettingsActivity> next = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        next.pause().stop().destroy();
        controller.start();
    }

    @Test
    public void bugReportMailsOrSaysThatItCannot() {
        // No app takes mailto yet, so the bug item shows an error toast instead of starting mail.
        click("bug");
        assertEquals("Error! Unable to send bug report", ShadowToast.getTextOfLatestToast());

        // Once an app accepts SENDTO on mailto, the same click starts the mail intent, with the
        // feedback address first.
        Screens.install(Intent.ACTION_SENDTO, "mailto");
        Intent mail = click("bug");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareOffersTheStoreLink() {
        // Sharing goes through a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent chooser = click("share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lightingaleapps.wifiscanner"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        // checkActivities(true) makes startActivity throw when no app resolves the intent, as on a
        // device, so the rate item must pick a target that is installed.
        shadowOf(app).checkActivities(true);
        // With only a browser installed, the rate link falls back to the https store page.
        Screens.installBrowser();
        assertEquals("https://play.google.com/store/apps/details?id=com.lightingaleapps.wifiscanner",
                click("rate").getDataString());

        // Once an app takes the market scheme, the rate link prefers it.
        Screens.install(Intent.ACTION_VIEW, "market");
        assertEquals("market://details?id=com.lightingaleapps.wifiscanner", click("rate").getDataString());
    }

    @Test
    public void contactAndPrivacyOpenTheirScreensWhichOpenAndClose() {
        // Each screen is checked by class name, then built from the very intent that started it
        // and taken through its whole life, so a crash on open or on close fails the test.
        for (String key : new String[] {"contact", "policy"}) {
            Intent next = click(key);
            Class<?> screen = key.equals("contact") ? ContactUs.class : PrivacyPolicyActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), next).setup().pause().stop().destroy();
        }
    }
}
