/*
 * Connects MainActivity's tab group and first tab button to its layout and nulls both references
 * on unbind; findRequiredView fails if either id is missing from the layout.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_group, "field 'mTabGroup'");
    target.mTabGroup = finder.castView(view, R.id.main_tab_group, "field 'mTabGroup'");
    view = finder.findRequiredView(source, R.id.main_tab_1, "field 'rbTab1'");
    target.rbTab1 = finder.castView(view, R.id.main_tab_1, "field 'rbTab1'");
  }

  @Override public void unbind(T target) {
    target.mTabGroup = null;
    target.rbTab1 = null;
  }
}
