/*
 * Loads images into ImageView instances through Glide, given a URL or local path and an
 * ImageDisplayOptions value. loadImage turns the options into one Glide request: source and size,
 * placeholder and error images, cross-fade or animation, at most one bitmap transformation, and a
 * target that also reports to the options' listener. The stored context is used for every Glide
 * call, including the cache clearing in onClear and the pausing and resuming of requests. Cache
 * size and cached-bitmap lookups return fixed values and do not query Glide.
 */
package org.zalvoria.img.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.MaskTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoaderStrategy implements ImageLoaderStrategy {

    private static final String TAG = "GlideStrategy";
    /**
     * Context passed to Glide.with and to every transformation; when the factory creates this
     * strategy it passes an application context.
     */
    private Context context;

    public GlideImageLoaderStrategy(Context context) {
        this.context = context;
    }

    @Override
    public long cacheSize() {
        return 0;
    }

    @Override
    public void onClear() {
        // Glide wants clearMemory on the main thread and clearDiskCache off it, so the memory cache
        // is cleared here on the main thread, else posted to it, and the disk cache on a thread of
        // its own.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(this.context).clearMemory();
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearMemory();
                    }
                });
            }
            // The disk clear always gets a new thread, even when onClear runs on the main thread.
            // Exceptions thrown inside this thread or inside the posted runnable are not caught by
            // the surrounding try, which only guards scheduling them.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Bitmap getCacheBitmap(String url, ImageDisplayOptions options) {
        return null;
    }

    @Override
    public String getCachePath(String url, ImageDisplayOptions options) {
        return null;
    }

    @Override
    public void loadImage(String url, ImageView imageView, ImageDisplayOptions options) {
        // A null context or view, or null options, ends the call with only a log line; no request
        // is made and the view keeps whatever it showed.
        if (context == null || imageView == null) {
            Log.e(TAG, "context or ImageView is null");
            return;
        }

        if(options == null){
            Log.e(TAG, "ImageDisplayOptions is null");
            return;
        }

        DrawableRequestBuilder requestBuilder;
        // A null, empty or blank URL shows the placeholder resource directly and starts no
        // request, so no error image or listener callback follows.
        if (url == null || url.trim().length() == 0) {
            imageView.setImageResource(options.getPlaceHolder());
            return;
        }

        // Any URL containing an http or https scheme anywhere is treated as remote; it is resized
        // only when both option dimensions are positive, otherwise Glide picks the size.
        if (url.contains("http://") || url.contains("https://")) {
            requestBuilder = Glide.with(this.context).load(url);
            if (options.getWidth() > 0 && options.getHeight() > 0) {
                requestBuilder.override(options.getWidth(), options.getHeight());
            }
        } else {
            String fileUrl = url;
            if (!url.contains("file://")) {
                fileUrl = "file://" + url;
            }

            requestBuilder = Glide.with(this.context).load(fileUrl);

            // Files over 500 * 1024 = 512000 bytes are downscaled: to the option size when both
            // sides are set, else to 640 by 960. The size is read from the path with the scheme
            // stripped; File.length gives 0 for a missing file, so such a path gets no override.
            if (new File(url.replace("file://", "")).length() > 500 * 1024) {
                if (options.getWidth() > 0 && options.getHeight() > 0) {
                    requestBuilder.override(options.getWidth(), options.getHeight());
                } else {
                    requestBuilder.override(640, 960);
                }
            }
        }

        //load placeHolder
        if (options.getPlaceDrawable() != null) {
            // A drawable in the options wins over a resource id, and an id is used only when
            // positive, so 0 means no placeholder; the error image below follows the same order.
            requestBuilder.placeholder(options.getPlaceDrawable());
        } else if (options.getPlaceHolder() > 0) {
            requestBuilder.placeholder(options.getPlaceHolder());
        }

        //load error holder
        if (options.getErrorDrawable() != null) {
            requestBuilder.error(options.getErrorDrawable());
        } else if (options.getErrorHolder() > 0) {
            requestBuilder.error(options.getErrorHolder());
        }

        //load fade in
        if (options.isFadeIn()) requestBuilder.crossFade(options.getDuration() > 0 ? options.getDuration() : 200);

        //load animation
        if(options.getAnimationId() > 0) requestBuilder.animate(options.getAnimationId());

        //load transform
        ImageDisplayOptions.ImageTransform shape = options.getShape();
        // Only the first matching shape is applied; a null or unrecognised shape matches none of
        // the checks and the request gets no bitmap transformation.
        if (shape instanceof ImageDisplayOptions.BlurTransform) {
            ImageDisplayOptions.BlurTransform transform = (ImageDisplayOptions.BlurTransform) shape;
            requestBuilder.bitmapTransform(new BlurTransformation(context, transform.getRadius(), transform.getSampling()));
        } else if (shape instanceof ImageDisplayOptions.ColorFilterTransform) {
            ImageDisplayOptions.ColorFilterTransform transform = (ImageDisplayOptions.ColorFilterTransform) shape;
            requestBuilder.bitmapTransform(new ColorFilterTransformation(context, transform.getColor()));
        } else if (shape instanceof ImageDisplayOptions.CircleTransform) {
            requestBuilder.bitmapTransform(new CropCircleTransformation(context));
        } else if (shape instanceof ImageDisplayOptions.SquareTransform) {
            requestBuilder.bitmapTransform(new CropSquareTransformation(context));
        } else if (shape instanceof ImageDisplayOptions.CropTransform) {
            ImageDisplayOptions.CropTransform transform = (ImageDisplayOptions.CropTransform) shape;
            requestBuilder.bitmapTransform(new CropTransformation(context, transform.getWidth(), transform.getHeight(), transform.getCropType()));
        } else if (shape instanceof ImageDisplayOptions.GrayScaleTransform) {
            requestBuilder.bitmapTransform(new GrayscaleTransformation(context));
        } else if (shape instanceof ImageDisplayOptions.MaskTransform) {
            ImageDisplayOptions.MaskTransform transform = (ImageDisplayOptions.MaskTransform) shape;
            requestBuilder.bitmapTransform(new MaskTransformation(context, transform.getMaskId()));
        } else if (shape instanceof ImageDisplayOptions.RoundedCornersTransform) {
            ImageDisplayOptions.RoundedCornersTransform transform = (ImageDisplayOptions.RoundedCornersTransform) shape;
            requestBuilder.bitmapTransform(new RoundedCornersTransformation(context, transform.getRadius(), transform.getMargin(),
                    transform.getCornerType()));
        }

        // Without a listener a plain target is used. With one, each callback first lets the base
        // target update the view and then forwards to the listener: onLoadFailed goes to onError,
        // onResourceReady to onFinish, and onStart and onStop keep their names.
        final OnImageLoadListener listener = options.getListener();
        if (listener == null) {
            //set image
            requestBuilder.into(new GlideDrawableImageViewTarget(imageView));
        } else {
            requestBuilder.into(new GlideDrawableImageViewTarget(imageView) {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    listener.onError(e);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    listener.onFinish();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    listener.onStart();
                }

                @Override
                public void onStop() {
                    super.onStop();
                    listener.onStop();
                }
            });
        }
    }

    @Override
    public long memorySize() {
        return 0;
    }

    @Override
    public void onPause() {
        // Requests of the request manager for the stored context stay paused until onResume
        // resumes that same manager, so the two calls need to be paired.
        Glide.with(this.context).pauseRequests();
    }

    @Override
    public void onResume() {
        Glide.with(this.context).resumeRequests();
    }
}
