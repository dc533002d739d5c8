package com.briletec.ui;

import com.briletec.AppSession;
import com.briletec.entity.UserEntity;

import org.zalvoria.lib.rxjava.DataCallback;
import org.zalvoria.util.NsActivityManager;

/**
 * On successful registration, stores the returned user in AppSession, shows a welcome toast and
 * finishes every activity tracked by NsActivityManager.
 */
class RegisterSuccessCallback implements DataCallback {

	private final RegisterActivity activity;

	RegisterSuccessCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	public void onRegistered(UserEntity user) {
		AppSession.get().setUser(user);// login
		activity.showToast("恭喜你，注册成功");
		NsActivityManager.finishAllActivity();
	}

	@Override
	public void callback(Object o) {
		// The result object is cast to UserEntity.
		onRegistered((UserEntity) o);
	}
}
