/*
 * Static helpers with no state: one turns a little-endian int into dotted text, one counts the
 * bits of a netmask, and one starts a new thread for each task.
 */
package util;

/**
 * Address conversions for the Wi-Fi facts, and a way to run work off the calling thread.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * DhcpInfo and WifiInfo give IPv4 addresses as little-endian ints: the low byte is the first
     * part of the dotted text.
     */
    public static String formatIp(int address) {
        // The unsigned shift keeps the top byte from going negative; 0x0101A8C0 becomes
        // 192.168.1.1.
        return (address & 0xFF) + "." + (address >> 8 & 0xFF) + "."
                + (address >> 16 & 0xFF) + "." + (address >>> 24);
    }

    /**
     * Counts the set bits of a dotted netmask, so "255.255.255.0" gives 24.
     */
    public static int netmaskToPrefixLength(String netmask) {
        int prefixLength = 0;
        for (String part : netmask.split("\\.")) {
            prefixLength += Integer.bitCount(Integer.parseInt(part) & 0xFF);
        }
        return prefixLength;
    }

    public static void runAsync(Runnable task) {
        // Each call makes an unpooled thread, and no exception from the task reaches the caller.
        new Thread(task).start();
    }
}
