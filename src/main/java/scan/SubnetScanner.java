/*
 * Turns a ScanRange into reachability probes on a pool of 32 threads, one task per host, and calls
 * the resolver for each host that answers within TIMEOUT_MS. scan blocks whichever thread calls it
 * until the pool drains or an hour passes.
 */
package scan;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Probes every host of a range in parallel and hands each one that answers to the resolver. The
 * probes also fill the neighbour table that the receiver reads afterwards.
 */
public class SubnetScanner {
    public static final int TIMEOUT_MS = 500;

    public final HostNameResolver resolver;

    public SubnetScanner(HostNameResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Returns once every probe has finished.
     */
    public void scan(ScanRange range) throws InterruptedException {
        ExecutorService pool = Executors.newFixedThreadPool(32);
        for (final String host : range.hosts()) {
            pool.execute(() -> {
                try {
                    // A host that stays silent for the whole timeout counts as absent and never
                    // reaches the resolver.
                    if (InetAddress.getByName(host).isReachable(TIMEOUT_MS)) {
                        // One resolve at a time, as resolvers fill plain maps.
                        synchronized (resolver) {
                            resolver.resolve(host);
                        }
                    }
                } catch (IOException e) {
                    // A failed lookup or probe is only printed; that host is skipped and the other
                    // tasks go on.
                    e.printStackTrace();
                }
            });
        }
        // shutdown lets queued probes run to the end but accepts no new ones.
        pool.shutdown();
        // The result of awaitTermination is ignored, so after an hour scan returns even if probes
        // are still running.
        pool.awaitTermination(1, TimeUnit.HOURS);
    }
}
