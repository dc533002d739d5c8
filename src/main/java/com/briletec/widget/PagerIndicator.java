/*
 * Draws count page dots in a row and marks the one at currentIndex. Radius, color, count, style
 * and stroke width come from XML attributes, and the spacing is fixed at twice the radius. Style 0
 * draws the current page as a wider pill among filled dots; any other style draws a filled current
 * dot among outlined rings. setCount triggers a new measure, and setCurrentIndex only redraws.
 */
package com.briletec.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.briletec.R;

public class PagerIndicator extends View {

    private Paint paint;
    private RectF rect;
    private Path path;
    private int dotRadius;
    private int dotSpacing;
    private int strokeWidth;
    private int currentIndex;
    private int count;
    private int style;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The defaults are 4 dp, white, 3, 0 and 1 dp.
        TypedArray a = context.obtainStyledAttributes(attrs,
            R.styleable.PagerIndicator, defStyle, 0);

        dotRadius = a.getDimensionPixelSize(R.styleable.PagerIndicator_pi_radius, dpToPx(4));

        int color = a.getColor(R.styleable.PagerIndicator_pi_color, Color.WHITE);

        count = a.getInteger(R.styleable.PagerIndicator_pi_count, 3);

        style = a.getInteger(R.styleable.PagerIndicator_pi_style, 0);

        strokeWidth = a.getDimensionPixelSize(R.styleable.PagerIndicator_pi_stroke_width, dpToPx(1));

        a.recycle();

        // Plain dots are one spacing wide and their centers sit two spacings apart, which leaves a
        // gap of one diameter between neighboring dots.
        dotSpacing = dotRadius * 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        rect = new RectF();
        path = new Path();
    }

    private int dpToPx(int dp) {
        // Converts using the system display metrics, not the resources of the view's context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp, Resources.getSystem().getDisplayMetrics());
    }

    public int getCount() {
        return count;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With zero or one page nothing is drawn, although onMeasure still reserves width for each
        // page.
        if (count <= 1) return;

        float cx = dotRadius;
        float cy = getHeight() / 2f;

        for (int i = 0; i < count; i++) {
            if (style == 0) {
                if (i == currentIndex) {
                    // Builds a pill one spacing tall. With radius r and current center cx, the
                    // right half-circle is centered at cx + 2r, the left one is centered at cx
                    // after the rect is offset, and straight top and bottom edges join them, so
                    // the pill spans cx - r to cx + 3r.
                    rect.set(cx + dotRadius, 0, cx + dotRadius + dotSpacing,
                        dotSpacing);
                    path.reset();
                    path.moveTo(cx + dotSpacing, 0);
                    path.arcTo(rect, 270, 180);
                    path.rLineTo(-dotSpacing, 0);
                    rect.offset(-dotSpacing, 0);
                    path.arcTo(rect, 90, 180);
                    path.close();
                    canvas.drawPath(path, paint);
                    // The pill is 4r wide, so moving 3 spacings (6r) to the next center leaves the
                    // same 2r gap that separates plain dots.
                    cx += 3 * dotSpacing;
                } else {
                    canvas.drawCircle(cx, cy, dotRadius, paint);
                    cx += 2 * dotSpacing;
                }
            } else {
                if (i == currentIndex) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cx, cy, dotRadius, paint);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(strokeWidth);
                    // Shrinking the radius by half the stroke width keeps the ring's outer edge at
                    // dotRadius, the same size as the filled dot.
                    canvas.drawCircle(cx, cy, dotRadius - strokeWidth / 2f,
                        paint);
                }
                cx += 2 * dotSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored: width is two spacings per page and height is one
        // spacing. With an 8 px radius and 3 pages that gives 96 by 16 px, which exactly fits the
        // style 0 layout wherever the pill falls.
        setMeasuredDimension(dotSpacing * count * 2, dotSpacing);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    /**
     * There is no bounds check: an index outside 0..count-1 simply leaves no dot highlighted.
     */
    public void setCurrentIndex(int position) {
        this.currentIndex = position;
        invalidate();
    }

}
