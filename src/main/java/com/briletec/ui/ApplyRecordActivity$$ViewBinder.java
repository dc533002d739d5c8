/*
 * Binds pullRefreshView of ApplyRecordActivity to the pull_view id, and bind fails if the layout
 * lacks it. unbind nulls the field again so the activity no longer holds that view.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;
import com.briletec.widget.PullRefreshView;

public class ApplyRecordActivity$$ViewBinder<T extends ApplyRecordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_view, "field 'pullRefreshView'");
    target.pullRefreshView = finder.castView(view, R.id.pull_view, "field 'pullRefreshView'");
  }

  @Override public void unbind(T target) {
    target.pullRefreshView = null;
  }
}
