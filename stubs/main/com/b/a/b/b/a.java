// Stand-in for the image loader's base image decoder under the name the app uses.
package com.b.a.b.b;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public class a extends BaseImageDecoder {

    public a(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
