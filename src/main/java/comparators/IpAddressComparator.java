/*
 * Sorts address strings by comparing the values that DashboardFragment.ipToLong returns, so the
 * order never depends on their text.
 */
package comparators;

import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;

import java.util.Comparator;

/**
 * Orders dotted IPv4 addresses by their numeric value, so 10.0.0.9 comes before 10.0.0.10.
 */
public final class IpAddressComparator implements Comparator<String> {
    /**
     * The comparator holds no state, so one shared instance can serve every sort.
     */
    public static final IpAddressComparator INSTANCE = new IpAddressComparator();

    @Override
    public int compare(String first, String second) {
        return DashboardFragment.ipToLong(first).compareTo(DashboardFragment.ipToLong(second));
    }
}
