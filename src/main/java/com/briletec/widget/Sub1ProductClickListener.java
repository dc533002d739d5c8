/*
 * Tap handler for a product shown by Sub1Fragment. It logs a product_click analytics event with
 * the product's id and name, then opens the product detail screen with the id under "_pid", both
 * from the fragment's activity.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.IntentBuilder;
import com.briletec.entity.ProductEntity;
import com.briletec.ui.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class Sub1ProductClickListener implements View.OnClickListener {
    final Sub1Fragment fragment;
    final ProductEntity product;

    Sub1ProductClickListener(Sub1Fragment fragment, ProductEntity pe) {
        this.fragment = fragment;
        this.product = pe;
    }

    @Override
    public void onClick(View v) {
        // Logging failures are printed and swallowed, so the detail screen still opens.
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pid", String.valueOf(product.getId()));
            map.put("name", product.getName());
            MobclickAgent.onEvent(fragment.getActivity(), "product_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentBuilder.create(fragment.getActivity(), ProductDetailActivity.class)
                .putIntExtra("_pid", product.getId())
                .start();
    }
}
