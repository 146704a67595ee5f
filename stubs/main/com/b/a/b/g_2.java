// Stand-in for the image loader's configuration under the name the app uses; builds the real ImageLoaderConfiguration.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {

    final ImageLoaderConfiguration configuration;

    public g_2(i builder, byte unused) {
        // Only these fields of i reach the library's configuration, so others, such as u, have no
        // effect here.
        configuration = new ImageLoaderConfiguration.Builder(builder.b)
                .taskExecutor(builder.c)
                .taskExecutorForCachedImages(builder.d)
                .memoryCache(builder.o)
                .diskCache(builder.p)
                .imageDownloader(builder.r)
                .imageDecoder(builder.s)
                .defaultDisplayImageOptions(builder.t)
                .build();
    }
}
