/*
 * Task listener for the discover fetch that keeps its parent's completion handling, then ends the
 * adapter's refresh, clearing its loading flag and spinner.
 */
package com.briletec.widget;

import android.content.Context;

import com.briletec.api.ToastErrorListener;

class DiscoverLoadSubscriber extends ToastErrorListener {
    final DiscoverListAdapter adapter;

    DiscoverLoadSubscriber(DiscoverListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

        adapter.finishRefresh();
    }
}
