/*
 * Wraps one Intent for reading extras, returning null or 0 instead of failing when the Intent or
 * the key is absent.
 */
package org.zw.android.framework.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * Intent参数读取工具
 */
public final class AppBundleUtil {

	private final Intent intent;

	private AppBundleUtil(Intent intent) {
		this.intent = intent;
	}

	public static AppBundleUtil attach(Intent intent) {
		return new AppBundleUtil(intent);
	}

	public Object findObject(String key) {
		// A null Intent and an Intent without extras both give null.
		Bundle extras = intent != null ? intent.getExtras() : null;
		return extras != null ? extras.get(key) : null;
	}

	// 不存在时返回0
	public int findInteger(String key) {
		// A missing key and a stored 0 both read as 0.
		return intent != null ? intent.getIntExtra(key, 0) : 0;
	}

	public String findString(String key) {
		return intent != null ? intent.getStringExtra(key) : null;
	}
}
