package com.briletec.widget;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PullRefreshView view;

    PullRefreshListener(PullRefreshView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        // loading is nonzero while a load is running, so a second pull is dropped and its spinner
        // stopped.
        if (view.adapter == null || view.adapter.loading != 0) {
            view.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        view.adapter.loading = 1;
        view.adapter.loadInitialData();
    }
}
