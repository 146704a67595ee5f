// Stand-in for the image loader's log under the name the app uses.
package com.b.a.c;

import com.nostra13.universalimageloader.utils.L;

public class e {

    public static void c(String message) {
        L.w(message);
    }
}
