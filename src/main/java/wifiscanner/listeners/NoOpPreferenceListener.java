package wifiscanner.listeners;

import androidx.preference.Preference;

public final class NoOpPreferenceListener implements Preference.c_2 {

    /**
     * One shared instance; the class declares no members of its own.
     */
    public static final NoOpPreferenceListener INSTANCE = new NoOpPreferenceListener();
}
