// Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener (PhotoView), which no registry
// serves here: only the members this project calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the shown photo; x and y are fractions (0..1) of its width and height. */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
