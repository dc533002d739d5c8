/*
 * Listens to asynchronous tasks and turns TransferObject errors into short toasts. Three fixed
 * error codes get their own messages, any other error shows its obj text, and the other callbacks
 * do nothing.
 */
package com.briletec.api;

import android.content.Context;
import android.widget.Toast;

import org.zalvoria.lib.rxjava.AsyncTaskListener;
import org.zalvoria.lib.rxjava.TransferObject;

public class ToastErrorListener implements AsyncTaskListener {
    /**
     * A null context turns off every toast silently, as the no-argument constructor and
     * newInstance() both give.
     */
    protected Context context;

    public ToastErrorListener() {
        this(null);
    }

    public ToastErrorListener(Context context) {
        this.context = context;
    }

    public static ToastErrorListener newInstance() {
        return new ToastErrorListener(null);
    }

    public static ToastErrorListener newInstance(Context context) {
        return new ToastErrorListener(context);
    }

    public void showToast(String message) {
        if (context != null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(TransferObject e) {
        // Codes are checked before obj, so a matched code never shows its obj; an unmatched code
        // with a null obj shows nothing.
        if (e.what == 251658241) {
            showToast("网络连接错误");
        } else if (e.what == 251658244) {
            showToast("网络请求超时");
        } else if (e.what == 251658242) {
            showToast("服务器返回错误");
        } else if (e.obj != null) {
            showToast(e.obj.toString());
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onCompleted() {
    }
}
