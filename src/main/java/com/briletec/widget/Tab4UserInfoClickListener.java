/*
 * One of seven listeners that all route into Tab4Fragment.onClick. It keeps its binder and
 * fragment.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on user_info_layout that forwards to Tab4Fragment.onClick with the clicked view.
 */
class Tab4UserInfoClickListener extends DebouncingOnClickListener {
  final Tab4Fragment$$ViewBinder binder;
  final Tab4Fragment target;

  Tab4UserInfoClickListener(Tab4Fragment$$ViewBinder binder, Tab4Fragment target) {
    this.binder = binder;
    this.target = target;
  }

  /**
   * Called by the base in place of onClick; the view tells the shared handler which control fired.
   */
  @Override public void doClick(View view) {
    target.onClick(view);
  }
}
