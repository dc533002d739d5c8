/*
 * Holds the binder and fragment it was built with, and hands clicks to Sub2Fragment's single click
 * handler.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to Sub2Fragment.onClick with the clicked view.
 */
class Sub2MoreClickListener extends DebouncingOnClickListener {
  final Sub2Fragment$$ViewBinder binder;
  final Sub2Fragment target;

  Sub2MoreClickListener(Sub2Fragment$$ViewBinder binder, Sub2Fragment target) {
    this.binder = binder;
    this.target = target;
  }

  /**
   * The base calls doClick; the passed view lets the fragment tell this control apart.
   */
  @Override public void doClick(View view) {
    target.onClick(view);
  }
}
