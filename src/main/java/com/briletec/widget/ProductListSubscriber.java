/*
 * Task listener for a product page request that keeps its parent's completion handling, then ends
 * the adapter's refresh, clearing its loading flag and spinner.
 */
package com.briletec.widget;

import android.content.Context;

import com.briletec.api.ToastErrorListener;

class ProductListSubscriber extends ToastErrorListener {
    final ProductListAdapter adapter;

    ProductListSubscriber(ProductListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

        adapter.finishRefresh();
    }
}
