// Stand-in for the image loader's queue processing type under the name the app uses.
package com.b.a.b.a;

public class h {

    // LIFO, an index into QueueProcessingType.values().
    public static final int b = 1;
}
