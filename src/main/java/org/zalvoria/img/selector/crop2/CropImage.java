package org.zalvoria.img.selector.crop2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry to the crop screen: CropImage.activity(source) and the builder's options, then start,
 * which opens CropImageActivity under request 203. It writes the crop to the output Uri and returns
 * RESULT_OK.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "_crop_source";
    static final String EXTRA_OUTPUT = "_crop_output";
    static final String EXTRA_GUIDELINES = "_crop_guidelines";
    static final String EXTRA_COUNTER_ROTATION = "_crop_counter_rotation";
    static final String EXTRA_MIN_WIDTH = "_crop_min_width";
    static final String EXTRA_MIN_HEIGHT = "_crop_min_height";
    static final String EXTRA_ASPECT_X = "_crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "_crop_aspect_y";

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * Options of one crop. Without setAspectRatio the crop window is free.
     */
    public static final class ActivityBuilder {

        private final Intent mIntent = new Intent();

        ActivityBuilder(Uri source) {
            mIntent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mIntent.putExtra(EXTRA_GUIDELINES, guidelines);
            return this;
        }

        /**
         * Offers a button turning the picture a quarter counter-clockwise.
         */
        public ActivityBuilder setAllowCounterRotation(boolean allow) {
            mIntent.putExtra(EXTRA_COUNTER_ROTATION, allow);
            return this;
        }

        public ActivityBuilder setOutput(Uri output) {
            mIntent.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        /**
         * A smaller crop is scaled up to cover width x height.
         */
        public ActivityBuilder setMinCropResultSize(int width, int height) {
            mIntent.putExtra(EXTRA_MIN_WIDTH, width);
            mIntent.putExtra(EXTRA_MIN_HEIGHT, height);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            mIntent.putExtra(EXTRA_ASPECT_X, x);
            mIntent.putExtra(EXTRA_ASPECT_Y, y);
            return this;
        }

        public void start(Activity activity) {
            mIntent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(mIntent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
