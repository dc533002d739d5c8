/*
 * Receives the loaded application list and hands it to the adapter through setItems with the flag
 * set to true.
 */
package com.briletec.ui;

import com.briletec.entity.ApplyRecordEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class ApplyRecordListCallback implements DataCallback {

	private final ApplyRecordAdapter adapter;

	ApplyRecordListCallback(ApplyRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void callback(Object o) {
		// The result object is cast to a list of ApplyRecordEntity.
		onListLoaded((List<ApplyRecordEntity>) o);
	}

	public void onListLoaded(List<ApplyRecordEntity> data) {
		adapter.setItems(data, true);
	}
}
