/*
 * Checks for blank text and phone numbers. isPhone does not trim, so " 13812345678" fails while
 * "13812345678" passes.
 */
package org.zw.android.framework.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {

	// 大陆手机号: 1开头, 第二位3-9, 共11位
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	// null或空白字符串
	public static boolean isEmpty(String txt) {
		return txt == null || txt.trim().length() == 0;
	}

	public static boolean isPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
