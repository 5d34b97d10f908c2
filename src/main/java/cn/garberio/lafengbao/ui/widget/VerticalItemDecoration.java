package cn.garberio.lafengbao.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap below every row of a vertical list, e.g. new VerticalItemDecoration(20) gives 20
 * pixels.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public VerticalItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mSpace;
    }
}
