// Stand-in for the support library's RecyclerView; a scrolling grid of rows built from the adapter, without recycling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    private final LinearLayout column;
    private GridLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Here one view is linked per adapter, and the previous adapter keeps its link; the
        // support class unregisters from the old adapter.
        adapter.a.view = this;
        fillRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    @SuppressWarnings("unchecked")
    private void fillRows() {
        column.removeAllViews();
        // With no layout manager, items go in one column here; the support class lays out nothing.
        int spanCount = layoutManager == null ? 1 : layoutManager.spanCount;
        LinearLayout row = null;
        int used = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int span = layoutManager == null || layoutManager.g == null ? 1 : layoutManager.g.getSpanSize(position);
            // A span wider than spanCount gets a row of its own here; GridLayoutManager throws
            // IllegalArgumentException.
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                column.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                used = 0;
            }
            ViewHolder holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            View item = holder.itemView;
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            ViewGroup.LayoutParams old = item.getLayoutParams();
            int height = old == null ? LayoutParams.WRAP_CONTENT : old.height;
            row.addView(item, new LinearLayout.LayoutParams(0, height, span));
            used += span;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public static class AdapterDataObservable {
        private RecyclerView view;

        // The data changed: the registered RecyclerView rebuilds its rows.
        public void a() {
            if (view != null) {
                view.fillRows();
            }
        }

        // Whether a RecyclerView is registered.
        public boolean b() {
            return view != null;
        }
    }
}
