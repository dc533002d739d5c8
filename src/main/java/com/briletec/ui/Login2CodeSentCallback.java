/*
 * After a verification code is sent, shows a toast, records the send time and starts the countdown
 * task.
 */
package com.briletec.ui;

import org.zalvoria.lib.rxjava.DataCallback;

class Login2CodeSentCallback implements DataCallback {

    final Login2Activity activity;

    Login2CodeSentCallback(Login2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object data) {
        activity.showToast("验证码已经发送，请注意查收");
        // lastTime must be set before posting, because the countdown measures its 60-second wait
        // from it.
        activity.lastTime = System.currentTimeMillis();
        activity.handler.post(activity.timerTask);
    }
}
