/*
 * Holds InfoEditActivity directly instead of looking it up, so it keeps that activity reachable as
 * long as the view keeps this listener.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click forwarder: the debounce drops repeat taps, and every click goes to the
 * activity's shared onClick(View).
 */
class InfoEditHasLoansClickListener extends DebouncingOnClickListener {
  final InfoEditActivity$$ViewBinder binder;

  final InfoEditActivity activity;

  InfoEditHasLoansClickListener(InfoEditActivity$$ViewBinder binder, InfoEditActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Hands the click off to the shared onClick.
   */
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
