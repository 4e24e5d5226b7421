package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SCAR adapter SDK's placement cache, which is not served here: f maps each
 * placement id to its cache entry.
 */
public class m_2 {
    public final Map<String, Object> f;

    public m_2(int initialCapacity) {
        f = new ConcurrentHashMap<>(initialCapacity);
    }
}
