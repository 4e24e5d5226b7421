/*
 * Callback that SubnetScanner calls once for each reachable host, while holding the resolver's
 * lock.
 */
package scan;

/**
 * Called by SubnetScanner for each host that answers.
 */
public interface HostNameResolver {
    void resolve(String ip);
}
