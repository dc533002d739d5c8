/*
 * Holds the binder and fragment it was built with, and hands clicks to Sub1Fragment's single click
 * handler.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to Sub1Fragment.onClick with the clicked view.
 */
class Sub1MoreClickListener extends DebouncingOnClickListener {
  final Sub1Fragment$$ViewBinder binder;
  final Sub1Fragment target;

  Sub1MoreClickListener(Sub1Fragment$$ViewBinder binder, Sub1Fragment target) {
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
