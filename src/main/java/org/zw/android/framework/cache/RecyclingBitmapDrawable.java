/*
 * BitmapDrawable that recycles its bitmap after the memory cache releases it, but only once it has
 * been drawn and while no view holds it as callback. setIsCached records the cache state and runs
 * that check; draw only marks the drawable as displayed.
 */
package org.zw.android.framework.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import org.zw.android.framework.log.Debug;

/**
 * 移出内存缓存后回收图片的Drawable: 已经显示过且不在任何控件上时回收
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

	private boolean mCached;
	private boolean mDisplayed;

	public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	public void setIsCached(String key, boolean isCached) {
		synchronized (this) {
			mCached = isCached;
		}
		Debug.d("RecyclingBitmapDrawable", "setIsCached>> " + key + " " + isCached);
		checkState();
	}

	@Override
	public void draw(Canvas canvas) {
		synchronized (this) {
			// The only place mDisplayed becomes true, and nothing ever sets it back to false.
			mDisplayed = true;
		}
		super.draw(canvas);
	}

	private synchronized void checkState() {
		// 未显示过的可能正要显示, 控件上的(getCallback不为null)正在显示, 都不回收
		Bitmap bitmap = getBitmap();
		// Example: after setIsCached(key, false), a drawable that was drawn and is detached gets
		// recycled, while one that was never drawn keeps its bitmap.
		if (!mCached && mDisplayed && getCallback() == null && bitmap != null && !bitmap.isRecycled()) {
			Debug.d("RecyclingBitmapDrawable", "Recycle Bitmap");
			bitmap.recycle();
		}
	}
}
