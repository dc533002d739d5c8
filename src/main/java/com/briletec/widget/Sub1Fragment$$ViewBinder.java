/*
 * ButterKnife binder for Sub1Fragment. bind requires tag_layout, container and bnt_more in the
 * source, fills the two layout fields and wires the button's click listener.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class Sub1Fragment$$ViewBinder<T extends Sub1Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // bnt_more is required as well. Its clicks go through Sub1MoreClickListener, which is given this
    // binder and the target.
    view = finder.findRequiredView(source, R.id.bnt_more, "method 'onClick'");
    view.setOnClickListener(
      new Sub1MoreClickListener(this, target)
    );
  }

  /**
   * Only the two fields are cleared; the listener set on bnt_more stays on that view.
   */
  @Override public void unbind(T target) {
    target.tagLayout = null;
    target.container = null;
  }
}
