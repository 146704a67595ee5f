// Stand-in for the image loader's LRU memory cache under the name the app uses.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b extends LruMemoryCache {

    public b(int maxSize) {
        super(maxSize);
    }
}
