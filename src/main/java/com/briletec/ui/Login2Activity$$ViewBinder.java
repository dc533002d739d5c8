/*
 * Connects Login2Activity's three annotated fields and three clickable views to the inflated
 * layout. bind looks up each id, stores the cast view on the target, and gives each button its own
 * listener object; unbind clears the field references.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class Login2Activity$$ViewBinder<T extends Login2Activity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each listed id must exist.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.bnt_request_code, "field 'bntRequest' and method 'onClick'");
    target.bntRequest = finder.castView(view, R.id.bnt_request_code, "field 'bntRequest'");
    view.setOnClickListener(new Login2RequestCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bnt_login, "method 'onClick'");
    view.setOnClickListener(new Login2LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bnt_back_login, "method 'onClick'");
    view.setOnClickListener(new Login2BackLoginClickListener(this, target));
  }

  /**
   * Only the fields are cleared here; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.edPhone = null;
    target.edCode = null;
    target.bntRequest = null;
  }
}
