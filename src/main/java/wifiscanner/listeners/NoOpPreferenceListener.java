/*
 * A shared, stateless preference change listener that accepts every change, so the preference
 * always stores the new value.
 */
package wifiscanner.listeners;

import androidx.preference.Preference;

public final class NoOpPreferenceListener implements Preference.OnPreferenceChangeListener {

    public static final NoOpPreferenceListener INSTANCE = new NoOpPreferenceListener();

    /**
     * Keeps every new value as chosen.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
