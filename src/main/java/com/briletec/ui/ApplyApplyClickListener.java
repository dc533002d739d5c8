/*
 * Holds its view binder and ApplyActivity for its whole life. The Butter Knife debounce flag is
 * static and shared by every DebouncingOnClickListener, so a tap here briefly blocks the other
 * forwarders too.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the clicked view to ApplyActivity.onClick. The base drops rapid repeat clicks.
 */
class ApplyApplyClickListener extends DebouncingOnClickListener {

	private final ApplyActivity$$ViewBinder binder;

	private final ApplyActivity activity;

	ApplyApplyClickListener(ApplyActivity$$ViewBinder binder, ApplyActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
