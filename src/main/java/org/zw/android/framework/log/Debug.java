/*
 * Writes debug-level logcat lines only while AppConfig.DEBUG is true; otherwise the call does
 * nothing.
 */
package org.zw.android.framework.log;

import android.util.Log;

import org.zw.android.framework.app.AppConfig;

/**
 * 调试日志, AppConfig.DEBUG为true时输出
 */
public final class Debug {

	public static void d(String tag, String msg) {
		if (AppConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
