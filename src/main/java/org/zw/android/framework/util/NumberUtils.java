/*
 * Lenient string-to-int conversion that gives 0 for blank or unparsable text.
 */
package org.zw.android.framework.util;

/**
 * 数字工具
 */
public final class NumberUtils {

	// 转换失败返回0, 小数取整数部分
	public static int toInt(String value) {
		if (StringUtils.isEmpty(value)) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			try {
				// Handles decimals and exponents: "12.7" gives 12, "-3.9" gives -3, and
				// "3000000000" saturates to 2147483647 under Java's cast rule.
				return (int) Double.parseDouble(value.trim());
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}
}
