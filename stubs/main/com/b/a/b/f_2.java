// Stand-in for the image loader under the name the app uses; hands on to Universal Image Loader.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {

    private static final f_2 instance = new f_2();

    public static f_2 a() {
        return instance;
    }

    public void a(g_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    public void a(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view);
    }
}
