/*
 * One of two listeners feeding Tab1Fragment.onClick. It keeps the binder and fragment given to its
 * constructor.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on bnt_location that forwards to Tab1Fragment.onClick with the clicked view.
 */
class Tab1LocationClickListener extends DebouncingOnClickListener {
  final Tab1Fragment$$ViewBinder binder;
  final Tab1Fragment target;

  Tab1LocationClickListener(Tab1Fragment$$ViewBinder binder, Tab1Fragment target) {
    this.binder = binder;
    this.target = target;
  }

  /**
   * doClick is the base-class hook; the fragment branches on the forwarded view.
   */
  @Override public void doClick(View view) {
    target.onClick(view);
  }
}
