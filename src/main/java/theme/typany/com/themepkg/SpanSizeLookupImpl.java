/*
 * Tells the grid how many spans each adapter position takes, matching SkinAdapter, whose position
 * 0 is the header.
 */
package theme.typany.com.themepkg;

import android.support.v7.widget.GridLayoutManager;

/** The header (position 0) spans both columns; each theme takes one. */
final class SpanSizeLookupImpl extends GridLayoutManager.SpanSizeLookup {

    final MainActivity activity;

    SpanSizeLookupImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // With two spans per row, the header fills the first row, positions 1 and 2 share the
        // second row, and 3 and 4 share the third.
        return position == 0 ? 2 : 1;
    }
}
