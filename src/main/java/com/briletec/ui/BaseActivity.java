/*
 * Base for the app's activities. onCreate wraps the launching Intent in appBundle for reading
 * extras and sets activity to this, so subclasses must call super.onCreate before using either
 * one. It also adds helpers for starting screens, reading trimmed text, toasts, the login check
 * and the version code. It provides a location permission flow as well: ensureLocationPermissions
 * requests both location permissions under request code 1001, and onRequestPermissionsResult calls
 * the onPermissionsGranted hook once both are held.
 */
package com.briletec.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.zw.android.framework.app.AppBundleUtil;
import org.zw.android.framework.util.StringUtils;

import com.briletec.AppSession;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Holds both coarse and fine location, and checkPermissions needs every entry granted.
	 */
	public static final String[] locationPermissions = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };

	protected AppBundleUtil appBundle;
	/**
	 * Set to this in onCreate and null before that. Subclasses pass it wherever an activity or
	 * context is needed.
	 */
	protected BaseActivity activity;

	/* ======================================================================================================= static function */

	public static void startActivityForResultTo(Activity fromActivity, Class<?> toActivity, int requestCode) {
		fromActivity.startActivityForResult(new Intent(fromActivity, toActivity), requestCode);
	}

	public static void launchActivity(Context context, Class<?> intentActivity) {
		context.startActivity(new Intent(context, intentActivity));
	}

	/* ======================================================================================================= function */

	public String getTrimmedText(EditText editText) {
		return editText.getText().toString().trim();
	}

	public String getTrimmedText(TextView tv) {
		return tv.getText().toString().trim();
	}

	public void openActivity(Class<?> toActivity) {
		Intent intent = new Intent(this, toActivity);
		startActivity(intent);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public boolean checkLoggedIn() {
		// A user id that StringUtils.isEmpty rejects counts as logged out. In that case login
		// opens and false is returned, so callers should stop on false.
		String userId = AppSession.get().getUserId();
		if (StringUtils.isEmpty(userId)) {
			LoginActivity.start(this);
			return false;
		}
		return true;
	}

	public boolean checkPermissions(Context context, String[] permissions) {
		// Runtime permissions start at Android 6 (M), so on earlier versions this reports true. On
		// later versions it returns false at the first permission that is not granted, and an
		// empty array gives true.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		for (String permission : permissions) {
			int result = ContextCompat.checkSelfPermission(context, permission);
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public final int getVersionCode() {
		int verCode = 0;
		try {
			// If the package lookup throws, the version code stays 0 and the error is only
			// printed.
			verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return verCode;
	}

	public void startActivityAndFinish(Class<?> toActivity) {
		Intent intent = new Intent(this, toActivity);
		startActivity(intent);
		finish();
	}

	public final boolean ensureLocationPermissions() {
		// Returns true when location can be used now. On false, a request under code 1001 has been
		// made and the answer arrives in onRequestPermissionsResult. requestPermissions is only
		// reached on M or later, where it exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!checkPermissions(this, locationPermissions)) {
				requestPermissions(locationPermissions, 1001);
				return false;
			}
		}
		return true;
	}

	/* ======================================================================================================= override */

	public void onPermissionsGranted() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// This runs for a code 1001 result only once both location permissions are held.
		if (requestCode == 1001 && checkPermissions(this, locationPermissions)) {
			onPermissionsGranted();
		}
	}

	/* ======================================================================================================= life cycle */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wraps the Intent that started this activity. Subclasses read extras such as "_url" and
		// "_num" through it.
		this.appBundle = AppBundleUtil.attach(getIntent());
		this.activity = this;
	}
}
