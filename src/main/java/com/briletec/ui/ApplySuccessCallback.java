/*
 * After an application is submitted, shows a toast asking the user to keep their phone reachable,
 * then closes ApplyActivity.
 */
package com.briletec.ui;

import org.zalvoria.lib.rxjava.DataCallback;

class ApplySuccessCallback implements DataCallback {

	private final ApplyActivity activity;

	ApplySuccessCallback(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(Object o) {
		activity.showToast("申请成功，请您注意保持手机畅通");
		activity.finish();
	}
}
