/*
 * Hashes UTF-8 text with MD5 into a lowercase hexadecimal string.
 */
package org.zalvoria.util;

import java.security.MessageDigest;

/**
 * MD5工具
 */
public final class NsMD5Util {

	// 32位小写十六进制MD5(UTF-8)
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte such as -1 into "ff" instead of a
				// sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
