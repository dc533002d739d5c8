package com.briletec.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class Sub3Fragment$$ViewBinder<T extends Sub3Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // bnt_more is required as well. Its clicks go through Sub3MoreClickListener, which is given this
    // binder and the target.
    view = finder.findRequiredView(source, R.id.bnt_more, "method 'onClick'");
    view.setOnClickListener(
      new Sub3MoreClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener stays on bnt_more.
    target.container = null;
  }
}
