/*
 * Stream and connection helpers. The close methods are quiet, and the reader drains a stream into
 * a UTF-8 string and then closes it. The connection factories build GET connections with 12-second
 * timeouts and optional headers.
 */
package org.zalvoria.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * IO工具
 */
public final class NsIOUtil {

	/**
	 * Null is ignored, and any exception from close is swallowed.
	 */
	public static void closeIn(InputStream in) {
		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			// ignore
		}
	}

	public static void closeOut(OutputStream out) {
		try {
			if (out != null) {
				out.close();
			}
		} catch (Exception e) {
			// ignore
		}
	}

	// 读取全部内容(UTF-8)并关闭输入流
	public static String readInputStreamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Reads in 4 KB chunks until read returns -1.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding happens once at the end, so a multibyte character split across two chunks
			// still decodes intact.
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			// The stream is closed whether reading succeeds or throws.
			closeIn(in);
		}
	}

	public static HttpURLConnection createHttpConnect(String url) throws IOException {
		return createHttpHeaderConnect(url, null);
	}

	// GET连接, 带请求头; 调用getResponseCode时连接
	public static HttpURLConnection createHttpHeaderConnect(String url, Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("GET");
		// The connect timeout and the read timeout are each 12000 ms, that is 12 seconds.
		conn.setConnectTimeout(12000);
		conn.setReadTimeout(12000);
		if (headers != null) {
			for (String key : headers.keySet()) {
				// setRequestProperty replaces any earlier value set for the same key.
				conn.setRequestProperty(key, headers.get(key));
			}
		}
		return conn;
	}
}
