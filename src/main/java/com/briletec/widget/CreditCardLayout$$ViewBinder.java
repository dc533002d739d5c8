/*
 * ButterKnife binder for CreditCardLayout. bind finds the required R.id.pull_view view and stores
 * it in refreshView, and unbind sets that field back to null.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.briletec.R;

public class CreditCardLayout$$ViewBinder<T extends com.briletec.widget.CreditCardLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.pull_view, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshView = null;
  }
}
