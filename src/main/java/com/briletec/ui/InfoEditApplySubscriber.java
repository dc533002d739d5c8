/*
 * Progress-aware request subscriber for InfoEditActivity. ProgressSubscriber takes the context and
 * message, and this class overrides onError to turn a failed TransferObject into either a toast
 * or, for one code, a logout followed by the login screen.
 */
package com.briletec.ui;

import android.content.Context;

import com.briletec.AppSession;
import com.briletec.api.ProgressSubscriber;

import org.zalvoria.lib.rxjava.TransferObject;

class InfoEditApplySubscriber extends ProgressSubscriber {

    final InfoEditActivity activity;

    InfoEditApplySubscriber(InfoEditActivity activity, Context context, String message) {
        super(context, message);
        this.activity = activity;
    }

    @Override
    public void onError(TransferObject transfer) {
        // The progress dialog is dismissed first, so it never stays on screen over the toast or
        // the login screen.
        dismissProgress();
        // 2: login session expired
        if (transfer.arg1 == 2) {
            activity.showToast("登录过期,请重新登录");
            // The session is cleared before LoginActivity starts, so the login screen opens logged
            // out.
            AppSession.get().logout();
            LoginActivity.start(activity.activity);
        } else {
            // A null obj falls back to a generic server-error message.
            activity.showToast(transfer.obj != null ? transfer.obj.toString() : "服务器返回错误");
        }
    }
}
