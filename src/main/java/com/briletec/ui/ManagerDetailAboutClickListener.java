/*
 * Opens AboutActivity from the manager detail screen when the attached view is clicked.
 */
package com.briletec.ui;

import android.view.View;

class ManagerDetailAboutClickListener implements View.OnClickListener {

	private final ManagerDetailActivity activity;

	ManagerDetailAboutClickListener(ManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(AboutActivity.class);
	}
}
