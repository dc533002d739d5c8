/*
 * Connects LoginActivity's three annotated fields and five clickable views to its layout. bind
 * finds each required id, assigns the cast views to the target's fields, and attaches a separate
 * listener to each button; unbind nulls the three fields.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
    // The password toggle is both stored in a field and given a click listener, so the same
    // looked-up view is cast and then reused for setOnClickListener.
    view = finder.findRequiredView(source, R.id.bnt_open_pwd, "field 'bntOpenPwd' and method 'onClick'");
    target.bntOpenPwd = finder.castView(view, R.id.bnt_open_pwd, "field 'bntOpenPwd'");
    view.setOnClickListener(new LoginOpenPwdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bnt_login, "method 'onClick'");
    view.setOnClickListener(new LoginLoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bnt_find_pwd, "method 'onClick'");
    view.setOnClickListener(new LoginFindPwdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bnt_register, "method 'onClick'");
    view.setOnClickListener(new LoginRegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bnt_quick_login, "method 'onClick'");
    view.setOnClickListener(new LoginQuickLoginClickListener(this, target));
  }

  /**
   * Listeners attached in bind stay on their views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.edPhone = null;
    target.edPassword = null;
    target.bntOpenPwd = null;
  }
}
