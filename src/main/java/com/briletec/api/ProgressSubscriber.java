/*
 * Shows a progress dialog while a task runs and dismisses it on completion or on either kind of
 * error. Error responses carried as a TransferObject are then passed on to ToastErrorListener.
 */
package com.briletec.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import org.zalvoria.lib.rxjava.TransferObject;

public class ProgressSubscriber extends ToastErrorListener {
	private ProgressDialog progressDialog;
	private String message;
	private boolean showDialog;
	
	public ProgressSubscriber() {
		this(null, null);
	}

	public ProgressSubscriber(Context ctx) {
		this(ctx, "正在处理,请稍等...");
	}

	public ProgressSubscriber(Context ctx, String str) {
		super(ctx);
		this.message = str;
		// A null or empty message disables the dialog, so the no-argument constructor never shows
		// one.
		this.showDialog = str != null && !str.isEmpty();
	}
	
	public static ProgressSubscriber create(Context ctx, String str) {
		return new ProgressSubscriber(ctx, str);
	}
	
	public static ProgressSubscriber createDefault(Context ctx) {
		return new ProgressSubscriber(ctx);
	}
	
	private void showProgress() {
		try {
			// Shows the dialog only with an Activity context; any failure while showing is printed
			// and ignored.
			if (showDialog && context instanceof Activity && message != null) {
				// The dialog is indeterminate and can be cancelled by the user.
				progressDialog =  ProgressDialog.show(context, null, message, true, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Reset to null so that repeated dismiss calls do nothing.
			progressDialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onStart() {
		showProgress();
	}
	
	@Override
	public void onCompleted() {
		dismissProgress();
	}

	@Override
	public void onError(Throwable e) {
		dismissProgress();
	}

	@Override
	public void onError(TransferObject response) {
		dismissProgress();
		super.onError(response);
	}
}
