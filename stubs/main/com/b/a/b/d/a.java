// Stand-in for the image loader's base image downloader under the name the app uses.
package com.b.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class a extends BaseImageDownloader {

    public a(Context context) {
        super(context);
    }
}
