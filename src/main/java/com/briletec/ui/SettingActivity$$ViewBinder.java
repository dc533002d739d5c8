/*
 * Wires SettingActivity's two rows to click listeners; the activity has no bound view fields, so
 * unbind has nothing to clear.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Both rows are required, so a missing id makes bind fail.
        view = finder.findRequiredView(source, R.id.item_modify, "method 'onClick'");
        view.setOnClickListener(new SettingModifyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.item_logout, "method 'onClick'");
        view.setOnClickListener(new SettingLogoutClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
