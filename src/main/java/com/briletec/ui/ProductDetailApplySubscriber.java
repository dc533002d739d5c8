/*
 * Progress-dialog subscriber for the product detail apply request that overrides only the error
 * path. It always closes the progress first, then either reports the error or sends the user to
 * log in.
 */
package com.briletec.ui;

import android.content.Context;

import com.briletec.AppSession;
import com.briletec.api.ProgressSubscriber;

import org.zalvoria.lib.rxjava.TransferObject;

class ProductDetailApplySubscriber extends ProgressSubscriber {

	private final ProductDetailActivity activity;

	ProductDetailApplySubscriber(ProductDetailActivity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	public void onError(TransferObject error) {
		dismissProgress();
		// An arg1 of 2 is treated as an expired login: the session is cleared and the login screen
		// opens.
		if (error.arg1 == 2) {
			activity.showToast("登录过期,请重新登录");
			// Logout runs before the login screen opens, so that screen starts with the session
			// already cleared.
			AppSession.get().logout();
			LoginActivity.start(activity.activity);
		} else {
			// Otherwise the error object's text is shown, or a generic message when it is null.
			activity.showToast(error.obj != null ? error.obj.toString() : "服务器返回错误");
		}
	}
}
