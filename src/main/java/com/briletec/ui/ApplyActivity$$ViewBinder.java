/*
 * Wires ApplyActivity to its layout. Six fields get their views, and four clickable rows or
 * buttons each get a listener object built from this binder and the target. Each required lookup
 * fails bind if its id is missing from the layout. unbind only nulls the six fields again and
 * leaves the click listeners set on their views.
 */
package com.briletec.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class ApplyActivity$$ViewBinder<T extends ApplyActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    // The ids and the field names differ here: ed_use goes into useTv and ed_time goes into
    // timeTv. Renaming either side must keep this pairing, and it must also match the @Bind
    // annotations in ApplyActivity.
    view = finder.findRequiredView(source, R.id.ed_use, "field 'useTv'");
    target.useTv = finder.castView(view, R.id.ed_use, "field 'useTv'");
    view = finder.findRequiredView(source, R.id.ed_money, "field 'edMoney'");
    target.edMoney = finder.castView(view, R.id.ed_money, "field 'edMoney'");
    view = finder.findRequiredView(source, R.id.ed_city, "field 'edCity'");
    target.edCity = finder.castView(view, R.id.ed_city, "field 'edCity'");
    view = finder.findRequiredView(source, R.id.ed_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.ed_time, "field 'timeTv'");
    // These four ids are the same set that ApplyActivity lists in its @OnClick annotation. Each
    // view gets its own listener instance, and that instance holds the target activity.
    view = finder.findRequiredView(source, R.id.ed_use_layout, "method 'onClick'");
    view.setOnClickListener(new ApplyUseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ed_time_layout, "method 'onClick'");
    view.setOnClickListener(new ApplyTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bnt_apply, "method 'onClick'");
    view.setOnClickListener(new ApplyApplyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ed_city_layout, "method 'onClick'");
    view.setOnClickListener(new ApplyCityClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edName = null;
    target.edPhone = null;
    target.useTv = null;
    target.edMoney = null;
    target.edCity = null;
    target.timeTv = null;
  }
}
