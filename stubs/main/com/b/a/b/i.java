// Stand-in for the image loader's configuration builder under the name the app uses; only the fields it fills.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * Unlike the library's builder, this holds fields only, with no setters or build(); g_2 reads
 * them.
 */
public class i {

    public Context b;
    public Executor c; // task executor
    public Executor d; // task executor for cached images
    public Executor e;
    public boolean f;
    public boolean g;
    public int h_2 = 3; // thread pool size
    public int i = 3; // thread priority
    public boolean j;
    public int k; // processing order, 0 = FIFO
    public int l; // memory cache size
    public long m; // disk cache size
    public int n; // disk cache file count
    public MemoryCache o;
    public DiskCache p;
    public FileNameGenerator q;
    public ImageDownloader r;
    public ImageDecoder s;
    public DisplayImageOptions t;
    public boolean u; // write logs

    public i(Context context) {
        b = context.getApplicationContext();
    }
}
