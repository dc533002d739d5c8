/*
 * Error listener tied to a list adapter. After the base class's completion handling, it tells the
 * adapter to finish its refresh, so the refresh state ends once the request is done.
 */
package com.briletec.widget;

import android.content.Context;

import com.briletec.api.ToastErrorListener;

/**
 * Shows a failed load's message and ends the list's refresh once its request completes.
 */
class ListLoadSubscriber extends ToastErrorListener {
    final BaseListAdapter adapter;

    ListLoadSubscriber(BaseListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        adapter.finishRefresh();
    }
}
