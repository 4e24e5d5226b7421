/*
 * Turns an address and a dotted netmask into the usable host addresses between network and
 * broadcast, with DashboardFragment.ipToLong doing the parsing.
 */
package scan;

import com.prilenor.apps.wifiscanner.ui.dashboard.DashboardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The subnet of an address under a dotted netmask.
 */
public class ScanRange {
    public final String ip;
    public final String netmask;

    public ScanRange(String ip, String netmask) {
        this.ip = ip;
        this.netmask = netmask;
    }

    /**
     * Every host address of the subnet, without the network and broadcast addresses.
     */
    public List<String> hosts() {
        long mask = DashboardFragment.ipToLong(netmask);
        long network = DashboardFragment.ipToLong(ip) & mask;
        long broadcast = network | (~mask & 0xFFFFFFFFL);
        List<String> hosts = new ArrayList<>();
        // A /31 or /32 mask leaves no address strictly between network and broadcast, so the list
        // comes back empty.
        for (long host = network + 1; host < broadcast; host++) {
            // The top byte is left unmasked, which relies on host staying within 32 bits.
            hosts.add((host >> 24) + "." + (host >> 16 & 0xFF) + "." + (host >> 8 & 0xFF) + "." + (host & 0xFF));
        }
        return hosts;
    }
}
