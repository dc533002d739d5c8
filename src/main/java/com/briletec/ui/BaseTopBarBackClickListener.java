/*
 * Closes the hosting top-bar activity when its back control is clicked.
 */
package com.briletec.ui;

import android.view.View;

class BaseTopBarBackClickListener implements View.OnClickListener {

	private final BaseWithTopBarActivity activity;

	BaseTopBarBackClickListener(BaseWithTopBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
