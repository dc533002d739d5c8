package com.briletec.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A second debounced click, also forwarded to Tab4Fragment.onClick with the clicked view.
 */
class Tab4SecondClickListener extends DebouncingOnClickListener {
  final Tab4Fragment$$ViewBinder binder;
  final Tab4Fragment target;

  Tab4SecondClickListener(Tab4Fragment$$ViewBinder binder, Tab4Fragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClick(view);
  }
}
