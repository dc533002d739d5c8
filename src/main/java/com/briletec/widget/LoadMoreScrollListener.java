/*
 * Starts the next page when the list is scrolled to its last row, which is the footer row whenever
 * more data exists.
 */
package com.briletec.widget;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PullRefreshView view;

    LoadMoreScrollListener(PullRefreshView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // loading == 1 means a load is in flight, so scroll events do not start another.
        if (view.adapter == null || view.adapter.loading == 1) return;

        if (view.adapter.hasMoreData()) {
            int lastVisiblePosition = view.layoutManager.findLastVisibleItemPosition();
            int totalItemCount = view.layoutManager.getItemCount();

            // Example: with 10 items plus the footer the count is 11, so the page loads when
            // position 10 is visible.
            if (lastVisiblePosition == totalItemCount - 1 && view.adapter.hasMoreData()) {
                view.adapter.loadNextPage();
                view.adapter.loading = 1;
            }
        }
    }
}
