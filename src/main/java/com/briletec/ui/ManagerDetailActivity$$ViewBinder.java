/*
 * Connects ManagerDetailActivity's six display fields, from the icon to the scope container, to
 * the layout. bind finds and casts each required id and unbind clears all six. No click listeners
 * are attached here.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class ManagerDetailActivity$$ViewBinder<T extends ManagerDetailActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so the layout must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.item_icon, "field 'pIcon'");
    target.pIcon = finder.castView(view, R.id.item_icon, "field 'pIcon'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'pnameTv'");
    target.pnameTv = finder.castView(view, R.id.item_name, "field 'pnameTv'");
    view = finder.findRequiredView(source, R.id.item_range_txt, "field 'prangTv'");
    target.prangTv = finder.castView(view, R.id.item_range_txt, "field 'prangTv'");
    view = finder.findRequiredView(source, R.id.item_month_rate_txt, "field 'pmonthrateTv'");
    target.pmonthrateTv = finder.castView(view, R.id.item_month_rate_txt, "field 'pmonthrateTv'");
    view = finder.findRequiredView(source, R.id.bnt_service_txt, "field 'serviceTxt'");
    target.serviceTxt = finder.castView(view, R.id.bnt_service_txt, "field 'serviceTxt'");
    view = finder.findRequiredView(source, R.id.scope_layout, "field 'scopeLayout'");
    target.scopeLayout = finder.castView(view, R.id.scope_layout, "field 'scopeLayout'");
  }

  /**
   * After unbind these fields are null, so code touching them must run between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.pIcon = null;
    target.pnameTv = null;
    target.prangTv = null;
    target.pmonthrateTv = null;
    target.serviceTxt = null;
    target.scopeLayout = null;
  }
}
