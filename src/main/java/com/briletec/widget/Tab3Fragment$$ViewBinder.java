/*
 * Binds the pull_view view to Tab3Fragment's pullRefreshView by id, failing when it is missing;
 * unbind sets the field back to null.
 */
package com.briletec.widget;

import butterknife.ButterKnife;

import com.briletec.R;

public class Tab3Fragment$$ViewBinder<T extends com.briletec.widget.Tab3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pullRefreshView = finder.castView(finder.findRequiredView(source, R.id.pull_view, "field 'pullRefreshView'"), R.id.pull_view, "field 'pullRefreshView'");
  }

  @Override public void unbind(T target) {
    target.pullRefreshView = null;
  }
}
