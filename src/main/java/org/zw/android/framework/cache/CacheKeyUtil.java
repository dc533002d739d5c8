/*
 * Builds cache keys: a disk key from the MD5 of the URL, and a memory key that appends the image
 * option's suffix to the disk key.
 */
package org.zw.android.framework.cache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 缓存键
 */
public final class CacheKeyUtil {

	// 磁盘缓存键: url的MD5
	public static String hashKeyForDisk(String url) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(url.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Each byte becomes two lowercase hex digits, so the key is 32 characters long.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable, the key falls back to the decimal String hashCode of the URL.
			return String.valueOf(url.hashCode());
		}
	}

	// 内存缓存键: 磁盘缓存键加选项的后缀, option为null时用默认选项
	public static String getCacheFullKey(String hashKey, ImageOption option) {
		ImageOption op = option != null ? option : ImageOption.defOption;
		// A null suffix leaves the disk key unchanged.
		return op.getSuffix() != null ? hashKey + op.getSuffix() : hashKey;
	}
}
