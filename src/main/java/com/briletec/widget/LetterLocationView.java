/*
 * A vertical letter index bar that draws a column of letters spaced evenly over its height and
 * maps the y position of a touch to a letter. During a gesture, each move onto a new in-range
 * letter reports that letter to the listener, shows it in an optional overlay TextView and
 * highlights it. Lifting or cancelling the touch clears the highlight and hides the overlay.
 * setTextView can swap in another letter set, and null restores the default.
 */
package com.briletec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.zw.android.framework.util.PixelUtil;

public final class LetterLocationView extends View {

    /**
     * The default index has 27 entries: A to Z, then "#".
     */
    public static final String[] LETTERS = {
        "A", "B", "C", "D", "E", "F", "G",
        "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T",
        "U", "V", "W", "X", "Y", "Z", "#"
    };

    private TextView overlayView;

    private OnStringSelectedListener listener;

    private Paint paint = new Paint();

    /**
     * -1 means no letter is highlighted. ACTION_UP and ACTION_CANCEL set it back to this value.
     */
    private int lastIndex = -1;

    private String[] letters = LETTERS;

    public LetterLocationView(Context context) {
        super(context);
    }

    public LetterLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        final int oldIndex = lastIndex;
        final OnStringSelectedListener listener = this.listener;
        // Maps y to a row by proportion. With a height of 540 and 27 letters, y = 110 gives
        // (int)(110 / 540 * 27) = 5, which is "F". Truncation toward zero means a touch slightly
        // above the top still maps to row 0. Touches far above the bar or below it produce values
        // outside 0..length-1, which the range check below skips.
        final int cIndex = (int) (y / getHeight() * letters.length);

        // Every action other than UP and CANCEL, including DOWN and MOVE, goes to the default
        // branch.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastIndex = -1;
                invalidate();
                if (overlayView != null) {
                    overlayView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Reports only when the row changes, so moving within one letter does not repeat
                // the callback.
                if (oldIndex != cIndex) {
                    if (cIndex >= 0 && cIndex < letters.length) {
                        if (listener != null) {
                            listener.onStringSelected(letters[cIndex]);
                        }

                        if (overlayView != null) {
                            overlayView.setText(letters[cIndex]);
                            overlayView.setVisibility(VISIBLE);
                        }

                        lastIndex = cIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length <= 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: a height of 540 with 27 letters gives 20 px rows, and any remainder is
        // left unused at the bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            // The paint is set up again for each letter because reset() at the end of the loop
            // clears it, including the highlight color and fake bold.
            paint.setColor(Color.parseColor("#00b4ec"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(PixelUtil.sp2px(12.0F));

            if (i == lastIndex) {
                paint.setColor(Color.parseColor("#e93845"));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of row i. With 20 px rows, row 0 is drawn at y 20
            // and row 3 at y 80.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnStringSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView overlayView) {
        setTextView(null, overlayView);
    }

    /**
     * The overlay is replaced in both branches, so passing a null overlay turns it off. A null
     * letters array restores LETTERS.
     */
    public void setTextView(String[] letters, TextView overlayView) {
        this.overlayView = overlayView;
        if (letters != null) {
            this.letters = letters;
        } else {
            this.letters = LETTERS;
        }
    }

}
