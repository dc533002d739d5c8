/*
 * One of several register-screen listeners, holding its binder and activity. Every click lands in
 * the single RegisterActivity.onClick.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the clicked view to RegisterActivity.onClick. The base drops rapid repeat clicks.
 */
class RegisterRegisterClickListener extends DebouncingOnClickListener {

	private final RegisterActivity$$ViewBinder binder;

	private final RegisterActivity activity;

	RegisterRegisterClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	/**
	 * doClick is what the base invokes. The shared handler tells controls apart by the view passed
	 * here.
	 */
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
