package com.briletec.widget;

import com.briletec.entity.ProductEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class ProductListCallback implements DataCallback {
    final ProductListAdapter adapter;

    ProductListCallback(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback(Object data) {
        // Unchecked cast: the request must deliver a List of ProductEntity.
        onProductsLoaded((List<ProductEntity>) data);
    }

    public void onProductsLoaded(List<ProductEntity> items) {
        // Page 1 replaces the list and later pages append to it.
        adapter.setItems(items, adapter.pageIndex == 1);

        // check there are more items or not
        adapter.hasMore = items.size() == 10;
    }
}
