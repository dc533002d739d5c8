/*
 * Holds one process-wide instance, created on the first getInstance call, that owns the current
 * ImageLoaderStrategy and forwards display requests to it. Views call registerDefault, which
 * installs a Glide strategy only while nothing is registered, so a strategy registered earlier
 * through registerImageLoaderStrategy is kept.
 */
package org.zalvoria.img.loader;

import android.content.Context;
import android.widget.ImageView;

public final class ImageLoaderFactory {

    /**
     * 图片加载策略
     */
    private ImageLoaderStrategy mStrategy;
    private static Context sContext;

    /**
     * 静态内部类 获取单例实例
     */
    private static class SingletonHolder {
        static ImageLoaderFactory instance = new ImageLoaderFactory();
    }

    ImageLoaderFactory() {
    }

    public static ImageLoaderFactory getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 显示图片（一般不需要手动调用）
     *
     * @param imageView imageView
     */
    public void displayImageView(ImageView imageView, String url, ImageDisplayOptions options) {
        // With no strategy registered, the request is dropped without any message.
        if (mStrategy != null) mStrategy.loadImage(url, imageView, options);
    }

    /**
     * 得到图片加载策略
     *
     * @return ImageLoaderStrategy
     */
    public ImageLoaderStrategy getImageLoaderStrategy() {
        return mStrategy;
    }

    public void registerDefault(Context context) {
        // Both fields are set together below, so this is true only when no strategy has been
        // registered yet.
        if (sContext == null || mStrategy == null) {
            registerImageLoaderStrategy(context, new GlideImageLoaderStrategy(context.getApplicationContext()));
        }
    }

    /**
     * 注册图片加载策略
     *
     * @param strategy ImageLoaderStrategy
     */
    public void registerImageLoaderStrategy(Context context, ImageLoaderStrategy strategy) {
        if (context == null || strategy == null) {
            return;
        }

        ImageLoaderFactory.sContext = context.getApplicationContext();
        mStrategy = strategy;
    }
}
