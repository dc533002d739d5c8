/*
 * Hides the soft keyboard of the view's window. A null view or a missing input service makes the
 * call do nothing.
 */
package org.zw.android.framework.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具
 */
public final class Util {

	// 隐藏软键盘
	public static void hideVirtualKeyPad(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
