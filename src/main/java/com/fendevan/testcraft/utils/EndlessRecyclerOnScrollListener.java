/*
 * Scroll listener that asks a subclass for the next page as the user nears the end of a linear
 * list. It remembers the item count at the last load and treats growth past it as that load
 * finishing. It then calls onLoadMore with the next page number once the unseen items left below
 * the visible ones drop to the threshold. Page counting starts at 1, so the first request is for
 * page 2.
 */
package com.fendevan.testcraft.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    private int previousTotal = 0;
    /**
     * Starts true so the first batch of items is awaited; while true, no further onLoadMore calls
     * are made, and if a load adds no items it stays true until resetOffset.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int firstVisibleItem, visibleItemCount, totalItemCount;

    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With 40 items, 8 visible and the first visible at 27, 40 − 8 = 32 ≤ 27 + 5 = 32, so the
        // next page is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;

            onLoadMore(current_page);

            loading = true;
        }
    }

    /**
     * Call when the list is cleared or reloaded, so paging restarts from page 1 and growth from
     * zero items re-enables loading.
     */
    public void resetOffset(){
        current_page = 1;
        previousTotal = 0;
        loading = true;
    }

    public abstract void onLoadMore(int current_page);
}
