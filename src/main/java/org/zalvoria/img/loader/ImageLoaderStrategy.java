package org.zalvoria.img.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载策略: one image loading library behind ImageLoaderFactory.
 */
public interface ImageLoaderStrategy {

    long cacheSize();

    void onClear();

    Bitmap getCacheBitmap(String url, ImageDisplayOptions options);

    String getCachePath(String url, ImageDisplayOptions options);

    void loadImage(String url, ImageView imageView, ImageDisplayOptions options);

    long memorySize();

    void onPause();

    void onResume();
}
