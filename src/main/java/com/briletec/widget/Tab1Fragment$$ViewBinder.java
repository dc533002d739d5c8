/*
 * Connects a Tab1Fragment to its layout. Each bound field is looked up by id and cast to the
 * field's type, two views get click listeners, and unbind clears the fields again.
 * findRequiredView fails when a view is absent, and the text argument labels the binding in that
 * failure message.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.briletec.R;

public class Tab1Fragment$$ViewBinder<T extends com.briletec.widget.Tab1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bnt_location is both stored as locationTv and given a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.bnt_location, "field 'locationTv' and method 'onClick'");
    target.locationTv = finder.castView(view, R.id.bnt_location, "field 'locationTv'");
    view.setOnClickListener(new Tab1LocationClickListener(this, target));
    target.bannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'"), R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.hintTv = finder.castView(finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'"), R.id.hint_tv, "field 'hintTv'");
    target.moneyEd = finder.castView(finder.findRequiredView(source, R.id.money_input, "field 'moneyEd'"), R.id.money_input, "field 'moneyEd'");
    target.layout = finder.castView(finder.findRequiredView(source, R.id.tv_container, "field 'layout'"), R.id.tv_container, "field 'layout'");
    // bnt_quick_apply only gets a listener and no field keeps it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bnt_quick_apply, "method 'onClick'");
    view.setOnClickListener(new Tab1QuickApplyClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.locationTv = null;
    target.bannerView = null;
    target.refreshLayout = null;
    target.hintTv = null;
    target.moneyEd = null;
    target.layout = null;
  }
}
