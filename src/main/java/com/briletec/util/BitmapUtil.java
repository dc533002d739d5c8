/*
 * Two static helpers: one decodes a raw resource into a bitmap, the other frees a bitmap.
 */
package com.briletec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads and frees the guide pages' bitmaps.
 */
public final class BitmapUtil {

    public static Bitmap loadBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes a pixel with no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }

    public static void recycle(Bitmap bitmap) {
        // Null or already recycled bitmaps are skipped, so a second call does nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
