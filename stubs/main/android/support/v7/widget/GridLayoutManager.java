// Stand-in for the support library's GridLayoutManager; holds the span count and span lookup RecyclerView reads.
package android.support.v7.widget;

import android.content.Context;

/**
 * Not a LayoutManager subclass here, unlike the support class.
 */
public class GridLayoutManager {

    final int spanCount;
    // Null means every item takes 1 span.
    public SpanSizeLookup g;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
