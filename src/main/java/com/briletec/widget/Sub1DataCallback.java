/*
 * Callback that casts the loaded data, unchecked, to a list of products and hands it to the
 * fragment's showProducts for display.
 */
package com.briletec.widget;

import com.briletec.entity.ProductEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class Sub1DataCallback implements DataCallback {
    final Sub1Fragment fragment;

    Sub1DataCallback(Sub1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Object data) {
        onProductsLoaded((List<ProductEntity>) data);
    }

    public void onProductsLoaded(List<ProductEntity> items) {
        fragment.showProducts(items);
    }
}
