/*
 * Turns each loaded LatestEntity into a hint line on the fragment, made of its phone, product name
 * and money joined by fixed Chinese text. It then hands the lines to the hint view and restarts
 * it.
 */
package com.briletec.widget;

import com.briletec.entity.LatestEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class Tab1HintCallback implements DataCallback {
    final Tab1Fragment fragment;

    Tab1HintCallback(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Object data) {
        onLatestLoaded((List<LatestEntity>) data);
    }

    public void onLatestLoaded(List<LatestEntity> items) {
        // show latest announce
        fragment.hintTexts.clear();
        for (LatestEntity le : items) {
            StringBuilder sb = new StringBuilder();
            sb.append(le.getPhone()).append(" 申请的 ").append(le.getProductName());
            sb.append(" ").append(le.getMoney()).append(" 元已放款");

            fragment.hintTexts.add(sb.toString());
        }

        fragment.hintTv.setTexts(fragment.hintTexts);
        fragment.hintTv.start();
    }
}
