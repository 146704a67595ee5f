// Stand-in for the image loader's default configuration factory under the name the app uses.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

public class a_2 {

    public static Executor a(int poolSize, int priority, int order) {
        // Takes an index into QueueProcessingType.values() rather than the enum itself, so 1 (h.b)
        // gives LIFO.
        return DefaultConfigurationFactory.createExecutor(poolSize, priority, QueueProcessingType.values()[order]);
    }

    public static DiskCache a(Context context, FileNameGenerator generator, long size, int count) {
        return DefaultConfigurationFactory.createDiskCache(context, generator, size, count);
    }
}
