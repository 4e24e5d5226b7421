/*
 * Checks that ScarAdapter's interstitial and rewarded loads both deliver the cache entry stored
 * under the metadata's key, and that each callback runs on a thread other than the test's. Both
 * callbacks push into a bounded queue that the test polls with a timeout, so a load that never
 * calls back fails the test instead of hanging it.
 */
package app.ads.scar;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import adcache.AdCacheInfo;

import org.junit.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import scarcommon.AdapterConfiguration;
import scarmodel.AdMetadata;

/** Job 11: ScarAdapter loads both ad kinds from the placement's cache entry, off the calling thread. */
public class ScarAdapterTest {

    @Test
    public void loadsFromThePlacementsEntryOnAnotherThread() throws Exception {
        ScarAdapter adapter = new ScarAdapter(new AdapterConfiguration());
        AdCacheInfo video = new AdCacheInfo("video-ad");
        adapter.adCache.f.put("video", video);
        // With a second entry present, the assertions only pass if the lookup picks the entry
        // keyed by the metadata.
        adapter.adCache.f.put("banner", new AdCacheInfo("banner-ad"));
        BlockingQueue<Object[]> loads = new ArrayBlockingQueue<>(2);

        adapter.loadInterstitial(null, new AdMetadata("video"),
                info -> loads.add(new Object[] {info, Thread.currentThread()}));
        adapter.loadRewarded(null, new AdMetadata("video"),
                info -> loads.add(new Object[] {info, Thread.currentThread()}));

        for (int i = 0; i < 2; i++) {
            // poll gives null after five seconds, and reading load[0] then throws, failing the
            // test.
            Object[] load = loads.poll(5, TimeUnit.SECONDS);
            assertSame(video, load[0]);
            assertNotSame(Thread.currentThread(), load[1]);
        }
    }
}
