/*
 * After a successful password change, shows a confirmation toast and closes
 * ModifyPasswordActivity.
 */
package com.briletec.ui;

import org.zalvoria.lib.rxjava.DataCallback;

class PasswordChangedCallback implements DataCallback {

	private final ModifyPasswordActivity activity;

	PasswordChangedCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(Object o) {
		activity.showToast("密码修改成功");
		activity.finish();
	}
}
