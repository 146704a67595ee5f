// Stand-in for the image loader's fuzzy key memory cache under the name the app uses.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;

import java.util.Comparator;

public class a extends FuzzyKeyMemoryCache {

    public a(MemoryCache cache, Comparator<String> keyComparator) {
        super(cache, keyComparator);
    }
}
