/*
 * When the password-change code is sent, shows a toast, records the send time and starts the
 * countdown by posting it at once.
 */
package com.briletec.ui;

import org.zalvoria.lib.rxjava.DataCallback;

class SmsCodeSentCallback implements DataCallback {

	private final ModifyPasswordActivity activity;

	SmsCodeSentCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(Object o) {
		activity.showToast("验证码已经发送，请注意查收");
		// The send time is set before posting, so the countdown's first run measures from now.
		activity.codeSentTime = System.currentTimeMillis();
		activity.handler.post(activity.countdownTask);
	}
}
