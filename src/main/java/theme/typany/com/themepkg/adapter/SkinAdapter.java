/*
 * Feeds MainActivity's grid: position 0 shows the headerView it was given, and the rows after it
 * come from themeList. Each theme row gets its name, a call passing theme.extra and the preview
 * view to f_2.a().a, and a click that opens the theme's store page through the weakly held
 * activity.
 */
package theme.typany.com.themepkg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.f_2;

import java.lang.ref.WeakReference;
import java.util.List;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import theme.typany.com.themepkg.UI.HeaderViewHolder;
import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.model.KeyedEntry;

/** Row 0 is the header; each suggested theme follows as a cell with its preview and name. */
public final class SkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SKIN = 1;

    /**
     * Must be set before the first bind, and this one view is reused for the header holder.
     */
    public View headerView;
    public List<KeyedEntry> themeList;
    public WeakReference<Activity> activityRef;

    @Override
    public int getItemCount() {
        // One row for the header plus one per theme, so a null list gives 1 and four themes give
        // 5.
        return 1 + (themeList == null ? 0 : themeList.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_SKIN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        return new SkinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SkinViewHolder) {
            // Positions are shifted by the header, so position 3 binds themeList index 2.
            final KeyedEntry theme = themeList.get(position - 1);
            SkinViewHolder skin = (SkinViewHolder) holder;
            skin.name.setText(theme.text);
            f_2.a().a(theme.extra, skin.preview);
            // The listener is set on every bind and captures this row's theme, so a recycled cell
            // opens the right entry.
            skin.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = activityRef.get();
                    // If the activity is gone, the tap does nothing.
                    if (activity != null) {
                        // theme.key is used as the package name of the store page.
                        CommonUtils.openStorePage(activity, theme.key);
                    }
                }
            });
        }
    }

    static final class SkinViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;

        SkinViewHolder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.skin_preview);
            name = (TextView) itemView.findViewById(R.id.skin_name);
        }
    }
}
