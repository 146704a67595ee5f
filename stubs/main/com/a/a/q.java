// Stand-in for the request library's request class under the name the app uses; hands on to Volley.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class q<T> extends Request<T> {

    // Whether the response may be cached.
    public boolean h = true;

    public q(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
