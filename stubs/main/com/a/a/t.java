// Stand-in for the request library's queue under the name the app uses; hands on to a Volley RequestQueue.
package com.a.a;

import com.android.volley.RequestQueue;

public class t {

    private final RequestQueue queue;

    // Public because com.a.a.a.o, in another package, creates it.
    public t(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> q<T> a(q<T> request) {
        request.setShouldCache(request.h);
        queue.add(request);
        return request;
    }
}
