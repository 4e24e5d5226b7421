/*
 * Handles clicks on settings entries, with the action number chosen at construction: 0 drafts a
 * bug-report email, 1 shares the app's store link, 2 opens the app's store listing, 3 opens
 * ContactUs and any other value opens the privacy policy. Each branch builds an intent from the
 * fragment's context and starts it. The store links are built from the running package name, so
 * they follow the installed package. onPreferenceClick always returns true to mark the click
 * handled.
 */
package wifiscanner.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import com.prilenor.apps.wifiscanner.ContactUs;
import com.prilenor.apps.wifiscanner.PrivacyPolicyActivity;
import com.prilenor.apps.wifiscanner.SettingsActivity;

public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsActivity.SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (action) {
            case 0: {
                Intent mailIntent = new Intent();
                mailIntent.setAction(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with mailto: data limits the handlers to email apps; the recipient
                // goes in EXTRA_EMAIL as an array.
                mailIntent.setData(Uri.parse("mailto:"));
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                mailIntent.putExtra(Intent.EXTRA_TEXT, "WiFi Scanner App");
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "WiFi Scanner - Bug Report");
                // Without an email app the user gets a toast instead of an
                // ActivityNotFoundException.
                if (mailIntent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    fragment.startActivity(mailIntent);
                } else {
                    Toast.makeText(fragment.getActivity(), "Error! Unable to send bug report", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                try {
                    final Context mContext = fragment.requireActivity();
                    // same extras as ShareCompat.IntentBuilder
                    Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", mContext.getPackageName());
                    shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", mContext.getPackageName());
                    // NEW_DOCUMENT opens the share target in its own task entry rather than on top
                    // of the settings screen.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Context context = mContext;
                    Activity sourceActivity = null;
                    // Walks down the ContextWrapper chain until it finds an Activity; reaching a
                    // context that is not a wrapper ends with null, and the calling-activity
                    // extras are then left out.
                    while (true) {
                        if (!(context instanceof ContextWrapper)) {
                            sourceActivity = null;
                            break;
                        }
                        if (context instanceof Activity) {
                            sourceActivity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (sourceActivity != null) {
                        ComponentName componentName = sourceActivity.getComponentName();
                        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }
                    shareIntent.setType("text/plain");
                    String url = "http://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) url);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Removing any stream, clip data and read-grant flag leaves a text-only share
                    // that grants no URI access.
                    shareIntent.removeExtra(Intent.EXTRA_STREAM);
                    shareIntent.setClipData(null);
                    shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //share
                    mContext.startActivity(Intent.createChooser(shareIntent, "Chooser title"));
                } catch (Exception e) {
                    // Any failure while building or starting the share is printed and swallowed,
                    // so the click still returns true.
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    // The market: scheme goes to an installed store app; without one,
                    // ActivityNotFoundException switches to the same listing over https.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.requireContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName())));
                }
                break;
            }
            case 3: {
                fragment.startActivity(new Intent(fragment.requireActivity(), ContactUs.class));
                break;
            }
            default: {
                // Any action value other than 0 to 3 lands here.
                fragment.startActivity(new Intent(fragment.requireContext(), PrivacyPolicyActivity.class));
            }
        }
        return true;
    }
}
