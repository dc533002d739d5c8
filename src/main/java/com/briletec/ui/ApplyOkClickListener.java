/*
 * On click, selects the main screen's first tab and then finishes every activity tracked by
 * NsActivityManager.
 */
package com.briletec.ui;

import android.view.View;

import org.zalvoria.util.NsActivityManager;

class ApplyOkClickListener implements View.OnClickListener {

	private final ApplyOkActivity activity;

	ApplyOkClickListener(ApplyOkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.selectTab1();
		NsActivityManager.finishAllActivity();
	}
}
