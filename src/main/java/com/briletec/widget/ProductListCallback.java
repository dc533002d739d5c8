package com.briletec.widget;

import android.text.TextUtils;

import com.briletec.entity.ProductEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class ProductListCallback implements DataCallback {
    final ProductListAdapter adapter;
    // the tag and page this request asked for
    final String tagId;
    final int pageIndex;

    ProductListCallback(ProductListAdapter adapter) {
        this.adapter = adapter;
        this.tagId = adapter.productLayout.selectedTagId;
        this.pageIndex = adapter.pageIndex;
    }

    @Override
    public void callback(Object data) {
        // Unchecked cast: the request must deliver a List of ProductEntity.
        onProductsLoaded((List<ProductEntity>) data);
    }

    public void onProductsLoaded(List<ProductEntity> items) {
        // A page that comes back after another page or tag was asked for is stale: shown, it would
        // replace the selected tag's list or be added to it a second time.
        if (pageIndex != adapter.pageIndex || !TextUtils.equals(tagId, adapter.productLayout.selectedTagId)) {
            return;
        }
        // Page 1 replaces the list and later pages append to it.
        adapter.setItems(items, adapter.pageIndex == 1);

        // check there are more items or not
        adapter.hasMore = items.size() == 10;
    }
}
