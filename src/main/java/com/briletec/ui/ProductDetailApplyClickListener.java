/*
 * Keeps the binder and the product detail activity it was constructed with, and sends clicks into
 * the activity's single click handler.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the clicked view to ProductDetailActivity.onClick. The ButterKnife base drops rapid
 * repeat clicks.
 */
class ProductDetailApplyClickListener extends DebouncingOnClickListener {

	private final ProductDetailActivity$$ViewBinder binder;

	private final ProductDetailActivity activity;

	ProductDetailApplyClickListener(ProductDetailActivity$$ViewBinder binder, ProductDetailActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	/**
	 * Called by the base class in place of onClick. The view passed on identifies which control
	 * was tapped.
	 */
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
