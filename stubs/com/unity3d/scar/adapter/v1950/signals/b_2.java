package com.unity3d.scar.adapter.v1950.signals;

import androidx.lifecycle.m_2;

/**
 * Stand-in for the SCAR adapter SDK's signals collector, which is not served here: it shares the
 * adapter's placement cache.
 */
public class b_2 {
    public final m_2 cache;

    public b_2(m_2 cache) {
        this.cache = cache;
    }
}
