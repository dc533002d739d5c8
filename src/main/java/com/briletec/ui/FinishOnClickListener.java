/*
 * Closes MainActivity when the view this listener is attached to is clicked.
 */
package com.briletec.ui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	private final MainActivity activity;

	FinishOnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
