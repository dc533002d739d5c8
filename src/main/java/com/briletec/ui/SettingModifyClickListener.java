/*
 * Holds the binder and activity it was built with. It shares SettingActivity.onClick with the
 * other settings listener.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the clicked view to SettingActivity.onClick. The base drops rapid repeat clicks.
 */
class SettingModifyClickListener extends DebouncingOnClickListener {

	private final SettingActivity$$ViewBinder binder;

	private final SettingActivity activity;

	SettingModifyClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	/**
	 * Invoked by the base in place of onClick. The forwarded view tells the shared handler which
	 * row was tapped.
	 */
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
