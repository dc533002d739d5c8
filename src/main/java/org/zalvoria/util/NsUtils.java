/*
 * Helpers for lenient number parsing and for building maps from varargs.
 */
package org.zalvoria.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用工具
 */
public final class NsUtils {

	// 转换失败返回0
	public static int toInt(String value) {
		try {
			// Surrounding spaces are trimmed first; null or non-numeric input ends in the catch
			// and yields 0.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	// key, value, key, value... 转为Map
	public static Map<String, String> arrayToMap(String... values) {
		Map<String, String> map = new HashMap<String, String>();
		// A trailing key without a value is dropped, so ("a","1","b") gives {a=1}; a repeated key
		// keeps its last value.
		for (int i = 0; i + 1 < values.length; i += 2) {
			map.put(values[i], values[i + 1]);
		}
		return map;
	}
}
