/*
 * Tap handler for a row in the paged product list. It logs an analytics event with the product's
 * id and name, then opens the product detail screen with the id under "_pid". Both steps use the
 * product layout's context.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.IntentBuilder;
import com.briletec.entity.ProductEntity;
import com.briletec.ui.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ProductClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final ProductEntity product;

    ProductClickListener(ProductListAdapter adapter, ProductEntity product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // A failure while logging is printed and swallowed, so the detail screen still opens.
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pid", String.valueOf(product.getId()));
            map.put("name", product.getName());
            MobclickAgent.onEvent(adapter.productLayout.getContext(), "product_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentBuilder.create(adapter.productLayout.getContext(), ProductDetailActivity.class)
                .putIntExtra("_pid", product.getId())
                .start();
    }
}
