/*
 * ButterKnife binder for AllFragment. bind looks up the tab selector, the tab content frame and
 * the apply button by id and assigns them to the fragment's fields. unbind sets those same three
 * fields back to null.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.briletec.R;

public class AllFragment$$ViewBinder<T extends com.briletec.widget.AllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tab_selector, "field 'tabSelector'");
    target.tabSelector = finder.castView(view, R.id.tab_selector, "field 'tabSelector'");
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.bnt_apply, "field 'bntApply'");
    target.bntApply = finder.castView(view, R.id.bnt_apply, "field 'bntApply'");
  }

  @Override
  public void unbind(T target) {
    target.tabSelector = null;
    target.tabContent = null;
    target.bntApply = null;
  }
}
