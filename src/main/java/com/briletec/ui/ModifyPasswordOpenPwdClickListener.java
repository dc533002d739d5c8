/*
 * Holds the view binder and the activity it was created with. It forwards into the same
 * ModifyPasswordActivity.onClick as the request-code listener.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the clicked view to ModifyPasswordActivity.onClick. The ButterKnife base drops rapid
 * repeat clicks.
 */
class ModifyPasswordOpenPwdClickListener extends DebouncingOnClickListener {

	private final ModifyPasswordActivity$$ViewBinder binder;

	private final ModifyPasswordActivity activity;

	ModifyPasswordOpenPwdClickListener(ModifyPasswordActivity$$ViewBinder binder, ModifyPasswordActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	/**
	 * The base class calls doClick instead of onClick. Passing the view on lets the shared handler
	 * branch on which control was tapped.
	 */
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
