// Stand-in for the image loader's fuzzy memory cache key comparator under the name the app uses.
package com.b.a.c;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Comparator;

public class g implements Comparator<String> {

    @Override
    public int compare(String key1, String key2) {
        return MemoryCacheUtils.createFuzzyKeyComparator().compare(key1, key2);
    }
}
