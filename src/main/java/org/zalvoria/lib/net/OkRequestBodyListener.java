/*
 * Receives running counts of written bytes against a total that may be unknown.
 */
package org.zalvoria.lib.net;

/**
 * 请求体写出进度; total未知时为-1
 */
public interface OkRequestBodyListener {
	void onProgress(long written, long total);
}
