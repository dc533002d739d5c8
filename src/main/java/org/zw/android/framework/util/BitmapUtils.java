/*
 * Decodes an image file, shrinking it by a power-of-two sample size when a target size is given.
 */
package org.zw.android.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public final class BitmapUtils {

	// 按目标尺寸缩小解码; reqWidth或reqHeight不大于0时按原图解码
	public static Bitmap createBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (reqWidth > 0 && reqHeight > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// The sample doubles while both halved sides still reach the target. For a 4000x3000
			// file with a 1000x700 target it goes 1, 2, then 4 (1000x750) and stops, because 500 <
			// 1000, so the result is never smaller than requested.
			while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
				sample *= 2;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
