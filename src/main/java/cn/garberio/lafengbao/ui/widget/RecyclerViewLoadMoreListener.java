/*
 * Watches a RecyclerView's scrolling and asks the caller to load more items once the list is
 * scrolled down to its end. Exactly one layout manager is stored, chosen by the constructor used.
 * onScrolled records whether the last scroll moved downward, and onScrollStateChanged reads that
 * flag, the item count and the last visible position to decide whether to call onLoadMore. The
 * limit field sets a minimum item count below which loading is never requested.
 */
package cn.garberio.lafengbao.ui.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

/**
 * 上拉加载更多辅助类型
 */
public class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * Only one of these three managers is non-null; onScrollStateChanged tests them in the order
     * linear, staggered, grid.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Used only by the grid and staggered paths, as the width of the last row and the size of the
     * per-span position array.
     */
    private int spanCount;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by the latest onScrolled call; true only when that scroll moved content with a positive
     * dy.
     */
    private boolean isSlidingToLast;
    /**
     * For example, with limit 10 and 6 loaded items, no load is ever requested, however far the
     * list is scrolled.
     */
    private int limit;

    public RecyclerViewLoadMoreListener(@NonNull LinearLayoutManager linearLayoutManager, @NonNull OnLoadMoreListener onLoadMoreListener, int limit) {
        this.linearLayoutManager = linearLayoutManager;
        this.onLoadMoreListener = onLoadMoreListener;
        this.limit = limit;
    }

    public RecyclerViewLoadMoreListener(@NonNull StaggeredGridLayoutManager staggeredGridLayoutManager, int spanCount, @NonNull OnLoadMoreListener onLoadMoreListener, int limit) {
        this.staggeredGridLayoutManager = staggeredGridLayoutManager;
        this.onLoadMoreListener = onLoadMoreListener;
        this.limit = limit;
        this.spanCount = spanCount;
    }

    public RecyclerViewLoadMoreListener(@NonNull GridLayoutManager gridLayoutManager, int spanCount, @NonNull OnLoadMoreListener onLoadMoreListener, int limit) {
        this.gridLayoutManager = gridLayoutManager;
        this.onLoadMoreListener = onLoadMoreListener;
        this.limit = limit;
        this.spanCount = spanCount;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState is not checked, so any state change after a downward scroll, such as settling
        // and then going idle, can call onLoadMore again.
        if (linearLayoutManager != null) {
            if (isSlidingToLast && linearLayoutManager.getItemCount() >= limit) {
                if (linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        } else if (staggeredGridLayoutManager != null) {
            if (isSlidingToLast && staggeredGridLayoutManager.getItemCount() >= limit) {
                // Returns one last-visible position per span, so the array needs spanCount slots;
                // only the final slot is read below.
                int[] positions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[spanCount]);
                int lastVisibleItemPosition = positions[positions.length - 1];
                // Example: 20 items with spanCount 2 triggers a load once that position is 18 or
                // more.
                if (lastVisibleItemPosition >= staggeredGridLayoutManager.getItemCount() - spanCount) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        } else if (isSlidingToLast && gridLayoutManager != null && gridLayoutManager.getItemCount() >= limit) {
            // Strictly greater here: 20 items with spanCount 3 triggers only when the last visible
            // position is 18 or 19.
            if (gridLayoutManager.findLastVisibleItemPosition() > gridLayoutManager.getItemCount() - spanCount) {
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.d("lafengbao ",
                "Scrolling :" + dy);
        // An upward scroll or a purely horizontal one (dy of 0 or less) clears the flag, which
        // blocks loading.
        isSlidingToLast = dy > 0;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
