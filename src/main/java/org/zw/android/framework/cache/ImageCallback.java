/*
 * Callbacks for one image load, keyed by URL: the download's start, progress and completion or
 * failure, then handleBitmap to change the decoded bitmap and prepareDisplay just before it is
 * shown.
 */
package org.zw.android.framework.cache;

import android.graphics.Bitmap;

/**
 * 图片下载回调: downloadStart与downloadCompleted在下载线程, downloadProgress与prepareDisplay在主线程
 */
public interface ImageCallback {

	// 显示之前
	void prepareDisplay(String url, Bitmap bitmap);

	void downloadStart(String url, int total);

	// progress为百分比
	void downloadProgress(String url, int total, int progress);

	void downloadCompleted(String url, int total);

	void downloadFailed(String url);

	// 解码后处理图片, 返回要显示的图片
	Bitmap handleBitmap(String url, Bitmap bitmap);
}
