/*
 * Inflates a layout holding a zoomable PhotoView and a progress bar, and exposes both to the code
 * that loads the image; UImagePreviewPager loads into the photo view and hides the bar when
 * loading ends. Taps on the photo are forwarded to mTapedListener, which is read at tap time, so
 * the listener can be set or changed after construction, and taps are ignored while it is null.
 */
package org.zalvoria.img.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.library.res.IdRes;
import com.library.res.LayoutRes;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class UImagePreviewer extends FrameLayout {

    private PhotoView mPhotoView;
    private ProgressBar mProgressBar;
    UImagePreviewPager.OnImageTapedListener mTapedListener;

    public UImagePreviewer(Context context) {
        this(context, null);
    }

    public UImagePreviewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UImagePreviewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.uoko_lib__item_image_previewer, this, true);
        // The inflated layout must contain these two ids with these view types; otherwise
        // findViewById returns null or the cast throws.
        mProgressBar = (ProgressBar) findViewById(IdRes.uoko_lib__image_previewer__progress_bar);
        mPhotoView = (PhotoView) findViewById(IdRes.uoko_lib__image_previewer__photo_view);
        mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if(mTapedListener != null) mTapedListener.onImageTaped();
            }
        });
    }

    public PhotoView getPhotoView() {
        return mPhotoView;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setOnImageTapedListener(UImagePreviewPager.OnImageTapedListener tapedListener) {
        this.mTapedListener = tapedListener;
    }
}
