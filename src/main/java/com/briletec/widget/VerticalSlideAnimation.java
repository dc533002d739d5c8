package com.briletec.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a switcher's text in from below (reverse) or out to the top, by the view's own height;
 * across by its width when not vertical.
 */
class VerticalSlideAnimation extends Animation {

    final View view;
    final boolean reverse;
    final boolean vertical;

    VerticalSlideAnimation(View view, boolean reverse, boolean vertical) {
        this.view = view;
        this.reverse = reverse;
        this.vertical = vertical;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float distance = vertical ? view.getHeight() : view.getWidth();
        float offset = reverse ? distance * (1 - interpolatedTime) : -distance * interpolatedTime;
        if (vertical) {
            t.getMatrix().setTranslate(0, offset);
        } else {
            t.getMatrix().setTranslate(offset, 0);
        }
    }
}
