/*
 * Plain holder with no fields of its own, which SkinAdapter creates around its headerView for view
 * type 0.
 */
package theme.typany.com.themepkg.UI;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holds the header, the grid's full-width first row. */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View headerView) {
        super(headerView);
    }
}
