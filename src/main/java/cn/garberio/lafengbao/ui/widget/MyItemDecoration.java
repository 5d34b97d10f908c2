package cn.garberio.lafengbao.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid. The int is the grid's column count and must equal its
 * GridLayoutManager span count; the gap is 4dp between columns and between rows, none at the
 * outer edges.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACE_DP = 4;
    private int mSpanCount;

    public MyItemDecoration(int spanCount) {
        this.mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = Math.round(SPACE_DP * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        // A cell being removed has no position any more.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // Each column gives up the same total width, so the cells stay equally wide.
        outRect.left = column * space / mSpanCount;
        outRect.right = space - (column + 1) * space / mSpanCount;
        if (position >= mSpanCount) {
            outRect.top = space;
        }
    }
}
