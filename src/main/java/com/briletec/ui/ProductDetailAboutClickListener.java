/*
 * Opens AboutActivity from the product detail screen when the attached view is clicked.
 */
package com.briletec.ui;

import android.view.View;

class ProductDetailAboutClickListener implements View.OnClickListener {

	private final ProductDetailActivity activity;

	ProductDetailAboutClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(AboutActivity.class);
	}
}
