/*
 * Once the request succeeds, opens the current product's link URL in H5Activity with the product
 * name as the title. The result object is ignored.
 */
package com.briletec.ui;

import org.zalvoria.lib.rxjava.DataCallback;

class OpenProductLinkCallback implements DataCallback {

	private final ProductDetailActivity activity;

	OpenProductLinkCallback(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(Object o) {
		H5Activity.start(activity.activity, activity.product.getLinkUrl(), activity.product.getName());
	}
}
