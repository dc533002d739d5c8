/*
 * Holds the binder and fragment it was built with, and hands clicks to Sub3Fragment's single click
 * handler.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to Sub3Fragment.onClick with the clicked view.
 */
class Sub3MoreClickListener extends DebouncingOnClickListener {
  final Sub3Fragment$$ViewBinder binder;
  final Sub3Fragment target;

  Sub3MoreClickListener(Sub3Fragment$$ViewBinder binder, Sub3Fragment target) {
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
