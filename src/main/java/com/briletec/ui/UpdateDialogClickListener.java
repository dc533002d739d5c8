/*
 * Handles a click on the update dialog by dismissing it and downloading the given version. It
 * passes false for the flag that VersionCheckCallback sets to true for forced updates.
 */
package com.briletec.ui;

import android.content.DialogInterface;

import com.briletec.entity.VersionBean;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;
	private final VersionBean version;

	UpdateDialogClickListener(MainActivity activity, VersionBean version) {
		this.activity = activity;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.downloadUpdate(version, false);
	}
}
