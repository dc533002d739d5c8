package org.zalvoria.img.loader;

import android.graphics.drawable.Drawable;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * How one image is shown: holder images, size, transform and listener. The with* calls change this
 * object and return it, so a shared instance keeps what was set last.
 */
public class ImageDisplayOptions {

    private int placeHolder;
    private int errorHolder;
    private Drawable placeDrawable;
    private Drawable errorDrawable;
    private int width;
    private int height;
    private boolean fadeIn;
    private int duration;
    private int animationId;
    private ImageTransform shape;
    private OnImageLoadListener listener;

    public static ImageDisplayOptions builder() {
        return new ImageDisplayOptions();
    }

    public ImageDisplayOptions withHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public ImageDisplayOptions withError(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    public ImageDisplayOptions withListener(OnImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageDisplayOptions withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageDisplayOptions withImageTransform(ImageTransform shape) {
        this.shape = shape;
        return this;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getErrorHolder() {
        return errorHolder;
    }

    public Drawable getPlaceDrawable() {
        return placeDrawable;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public int getDuration() {
        return duration;
    }

    public int getAnimationId() {
        return animationId;
    }

    public ImageTransform getShape() {
        return shape;
    }

    public OnImageLoadListener getListener() {
        return listener;
    }

    /**
     * 图片变换: the strategy maps each kind to one bitmap transformation.
     */
    public static class ImageTransform {
    }

    public static class BlurTransform extends ImageTransform {
        private int radius = 25;
        private int sampling = 1;

        public int getRadius() {
            return radius;
        }

        public int getSampling() {
            return sampling;
        }
    }

    public static class ColorFilterTransform extends ImageTransform {
        private int color;

        public ColorFilterTransform(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public static class CircleTransform extends ImageTransform {
    }

    public static class SquareTransform extends ImageTransform {
    }

    /**
     * A width or height of 0 crops to the size the image is shown at.
     */
    public static class CropTransform extends ImageTransform {
        private int width;
        private int height;
        private CropTransformation.CropType cropType;

        public CropTransform() {
            this(CropTransformation.CropType.CENTER);
        }

        public CropTransform(CropTransformation.CropType cropType) {
            this.cropType = cropType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public CropTransformation.CropType getCropType() {
            return cropType;
        }
    }

    public static class GrayScaleTransform extends ImageTransform {
    }

    public static class MaskTransform extends ImageTransform {
        private int maskId;

        public MaskTransform(int maskId) {
            this.maskId = maskId;
        }

        public int getMaskId() {
            return maskId;
        }
    }

    public static class RoundedCornersTransform extends ImageTransform {
        private int radius;
        private int margin;
        private RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;

        public RoundedCornersTransform(int radius) {
            this.radius = radius;
        }

        public int getRadius() {
            return radius;
        }

        public int getMargin() {
            return margin;
        }

        public RoundedCornersTransformation.CornerType getCornerType() {
            return cornerType;
        }
    }
}
