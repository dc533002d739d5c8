/*
 * ButterKnife binder for ProductLayout. bind looks up tag_layout and pull_view in the given
 * source, failing when either is absent, and casts them into the target's fields. unbind sets both
 * fields back to null.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class ProductLayout$$ViewBinder<T extends ProductLayout> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.pull_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.pull_view, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    target.tagLayout = null;
    target.refreshView = null;
  }
}
