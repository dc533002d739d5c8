/*
 * Mutable settings for one image load, covering placeholder and error resources, fade-in, decode
 * size, view size, a callback and a memory-cache key suffix. The getters and setters are plain and
 * perform no checks.
 */
package org.zw.android.framework.cache;

import android.graphics.Bitmap;

/**
 * 图片加载选项
 */
public class ImageOption {

	/**
	 * One shared instance for callers with no options of their own, so calling a setter on it
	 * changes the options for every one of those callers.
	 */
	public static final ImageOption defOption = new ImageOption();

	/**
	 * Fields that are never set keep the Java defaults: null for the callback, bitmap and suffix,
	 * 0 for the resource ids and sizes, and false for fadeIn.
	 */
	private ImageCallback callback;
	private int defaultResid;
	private Bitmap defaultBitmap;
	private int errorResid;
	private boolean fadeIn;
	private int fadeDuration;
	// 解码尺寸, 不大于0时按原图解码
	private int width;
	private int height;
	// 控件尺寸
	private int viewWidth;
	private int viewHeight;
	// 内存缓存键的后缀
	private String suffix;

	public ImageCallback getCallback() {
		return callback;
	}

	public void setCallback(ImageCallback callback) {
		this.callback = callback;
	}

	public int getDefaultResid() {
		return defaultResid;
	}

	public void setDefaultResid(int defaultResid) {
		this.defaultResid = defaultResid;
	}

	public Bitmap getDefaultBitmap() {
		return defaultBitmap;
	}

	public void setDefaultBitmap(Bitmap defaultBitmap) {
		this.defaultBitmap = defaultBitmap;
	}

	public int getErrorResid() {
		return errorResid;
	}

	public void setErrorResid(int errorResid) {
		this.errorResid = errorResid;
	}

	public boolean isFadeIn() {
		return fadeIn;
	}

	public void setFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	public int getFadeDuration() {
		return fadeDuration;
	}

	public void setFadeDuration(int fadeDuration) {
		this.fadeDuration = fadeDuration;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
