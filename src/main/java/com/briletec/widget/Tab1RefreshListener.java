/*
 * On pull-to-refresh, asks the fragment's banner to reload and then stops the spinner straight
 * away.
 */
package com.briletec.widget;

import android.support.v4.widget.SwipeRefreshLayout;

class Tab1RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Tab1Fragment fragment;

    Tab1RefreshListener(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.bannerView.reload();
        fragment.refreshLayout.setRefreshing(false);
    }
}
