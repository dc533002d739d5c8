/*
 * Opens ProductDetailActivity for the product of a tapped application row and passes its product
 * id as the "_pid" int extra. The adapter supplies the activity used to start it.
 */
package com.briletec.ui;

import android.view.View;

import com.briletec.IntentBuilder;
import com.briletec.entity.ApplyRecordEntity;

class ApplyRecordItemClickListener implements View.OnClickListener {

	private final ApplyRecordAdapter adapter;
	private final ApplyRecordEntity entity;

	ApplyRecordItemClickListener(ApplyRecordAdapter adapter, ApplyRecordEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		IntentBuilder.create(adapter.activity.activity, ProductDetailActivity.class)
				.putIntExtra("_pid", entity.getProductId()).start();
	}
}
