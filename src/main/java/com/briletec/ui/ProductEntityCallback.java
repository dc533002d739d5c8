/*
 * Stores a loaded product on ProductDetailActivity and then asks the activity to render it.
 */
package com.briletec.ui;

import com.briletec.entity.ProductEntity;

import org.zalvoria.lib.rxjava.DataCallback;

class ProductEntityCallback implements DataCallback {

	private final ProductDetailActivity activity;

	ProductEntityCallback(ProductDetailActivity activity) {
		this.activity = activity;
	}

	public void onProductLoaded(ProductEntity product) {
		activity.product = product;
		activity.renderProduct();
	}

	@Override
	public void callback(Object o) {
		// The result object is cast to ProductEntity.
		onProductLoaded((ProductEntity) o);
	}
}
