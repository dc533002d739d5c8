/*
 * An image view that loads its picture from a URL or path through the shared ImageLoaderFactory
 * strategy, registering the Glide default when it is constructed. One options object, built from
 * the placeholder and error attributes, is shared by display(String) and every shape helper; each
 * helper sets its transform on that object, records the URL and hands the view and options to the
 * factory. display(String, ImageDisplayOptions) uses the caller's options instead but still
 * records the URL for getUrl and getCacheBitmap.
 */
package org.zalvoria.img.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.library.res.DrawableRes;
import com.library.res.StyleableRes;

import jp.wasabeef.glide.transformations.CropTransformation;

import org.zalvoria.img.loader.ImageDisplayOptions;
import org.zalvoria.img.loader.ImageLoaderFactory;

public class UltraImageView extends AppCompatImageView {

    private ImageDisplayOptions displayOption;
    private int placeHolder;
    private int errorHolder;
    private String url;

    public UltraImageView(Context context) {
        this(context, null);
    }

    public UltraImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageLoaderFactory.getInstance().registerDefault(context);
        if (attrs != null) {
            // Attributes are resolved with defStyleAttr, so a theme's default style can supply the
            // placeholder and error ids; ids that are missing fall back to the library's loading
            // and load-failed drawables.
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.UltraImageView, defStyleAttr, 0);
            placeHolder = ta.getResourceId(StyleableRes.UltraImageView_uiv_placeHolder, DrawableRes.uoko_lib__ic_image_loading);
            errorHolder = ta.getResourceId(StyleableRes.UltraImageView_uiv_error, DrawableRes.uoko_lib__ic_image_load_failed);
            ta.recycle();
        } else {
            placeHolder = DrawableRes.uoko_lib__ic_image_loading;
            errorHolder = DrawableRes.uoko_lib__ic_image_load_failed;
        }

        // The placeHolder and errorHolder fields are not read again after this, so later holder
        // changes have to go through options().
        displayOption = ImageDisplayOptions.builder().withHolder(placeHolder).withError(errorHolder);
        setBackgroundResource(android.R.color.transparent);
    }

    public void display(String url) {
        this.url = url;
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void display(String url, ImageDisplayOptions options) {
        this.url = url;
        ImageLoaderFactory.getInstance().displayImageView(this, url, options);
    }

    public void displayBlur(String url) {
        this.url = url;
        // The transform is set on the shared displayOption, the same object that display(String)
        // passes, and not on a fresh options object.
        displayOption.withImageTransform(new ImageDisplayOptions.BlurTransform());
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void displayCircle(String url) {
        this.url = url;
        displayOption.withImageTransform(new ImageDisplayOptions.CircleTransform());
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void displayColorFilter(String url, int color) {
        this.url = url;
        displayOption.withImageTransform(new ImageDisplayOptions.ColorFilterTransform(color));
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void displayCrop(String url) {
        this.url = url;
        displayOption.withImageTransform(new ImageDisplayOptions.CropTransform());
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void displayCrop(String url, CropTransformation.CropType type) {
        this.url = url;
        displayOption.withImageTransform(new ImageDisplayOptions.CropTransform(type));
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void displayMask(String url, int maskId) {
        this.url = url;
        displayOption.withImageTransform(new ImageDisplayOptions.MaskTransform(maskId));
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void displayRoundedCorners(String url, int radius) {
        this.url = url;
        displayOption.withImageTransform(new ImageDisplayOptions.RoundedCornersTransform(radius));
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public void displaySquare(String url) {
        this.url = url;
        displayOption.withImageTransform(new ImageDisplayOptions.SquareTransform());
        ImageLoaderFactory.getInstance().displayImageView(this, url, displayOption);
    }

    public Bitmap getCacheBitmap() {
        // The view's current size is sent as the wanted size, which is 0 by 0 before layout; the
        // lookup uses the URL from the last display call, or null if there was none.
        ImageDisplayOptions options = ImageDisplayOptions.builder().withSize(getWidth(), getHeight());
        return ImageLoaderFactory.getInstance().getImageLoaderStrategy().getCacheBitmap(url, options);
    }

    public String getCachePath() {
        return null;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the shared options object itself, so changes made through it apply to later
     * display(String) and helper calls.
     */
    public ImageDisplayOptions options() {
        return displayOption;
    }
}
