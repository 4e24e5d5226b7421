/*
 * A PermissionHelper subclass that the intro screen creates; the activity passed in is not kept.
 */
package wifiscanner.listeners;

import com.prilenor.apps.wifiscanner.IntroActivity;
import permissions.PermissionHelper;

public class IntroScanHelper extends PermissionHelper {
    public IntroScanHelper(IntroActivity activity) {
    }

}
