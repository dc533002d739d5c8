/*
 * On a successful login, closes every activity that NsActivityManager tracks. The callback data
 * must be a UserEntity, or the cast throws ClassCastException before anything is closed.
 */
package com.briletec.ui;

import com.briletec.entity.UserEntity;

import org.zalvoria.lib.rxjava.DataCallback;
import org.zalvoria.util.NsActivityManager;

class LoginSuccessCallback implements DataCallback {

    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object data) {
        finishAllActivities((UserEntity) data);
    }

    public void finishAllActivities(UserEntity user) {
        NsActivityManager.finishAllActivity();
    }
}
