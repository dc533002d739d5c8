/*
 * Reports request errors as toasts through ToastErrorListener, and once the application fetch
 * completes it tells the adapter to end its refresh state.
 */
package com.briletec.ui;

import android.content.Context;

import com.briletec.api.ToastErrorListener;

class ApplyRecordSubscriber extends ToastErrorListener {

	private final ApplyRecordAdapter adapter;

	ApplyRecordSubscriber(ApplyRecordAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onCompleted() {
		super.onCompleted();
		adapter.finishRefresh();
	}
}
