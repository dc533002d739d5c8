/*
 * The debounce drops a second tap that comes before its re-enable task runs, so a double tap here
 * reaches Login2Activity.onClick only once.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click forwarder: the debounce drops repeat taps, and every click goes to the
 * activity's shared onClick(View).
 */
class Login2RequestCodeClickListener extends DebouncingOnClickListener {
  final Login2Activity$$ViewBinder binder;

  final Login2Activity activity;

  Login2RequestCodeClickListener(Login2Activity$$ViewBinder binder, Login2Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Forwards the received view without changes.
   */
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
