/*
 * Parses and formats dates with fixed patterns in the China locale.
 */
package org.zw.android.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public final class DateUtils {

	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	// 解析日期字符串, 失败返回null
	public static Date toDate(String value) {
		if (StringUtils.isEmpty(value)) {
			return null;
		}
		for (String pattern : PATTERNS) {
			try {
				// The longer pattern is tried first. parse reads only a leading match, so
				// "2020-01-02 10" fails the first pattern, and the second returns midnight of that
				// day and ignores the rest.
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(value.trim());
			} catch (ParseException e) {
				// 尝试下一个格式
			}
		}
		return null;
	}

	public static String toDateString(Date date, String pattern) {
		// A null date gives an empty string instead of an exception.
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
