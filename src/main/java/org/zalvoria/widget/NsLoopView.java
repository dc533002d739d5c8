/*
 * Draws a vertical wheel of text rows whose whole scroll state is one float, offset, where row i
 * is centred when offset equals i times itemHeight. A GestureDetector moves offset while the
 * finger drags. When a drag ends or a fling starts, settle animates offset to a whole row. onDraw
 * then renders the rows around offset and colours the centre row. With canLoop set, indexOf
 * repeats rows in both directions; without it, clamp keeps offset between the first and last row.
 */
package org.zalvoria.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.library.res.StyleableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择View: 拖动或甩动后停在最近的一项, 中间一项为选中项
 */
public class NsLoopView extends View {

    /**
     * 滚轮显示的数据
     */
    public interface LoopViewData {
        String getTxt();
    }

    int centerLineColor;
    int topBottomTextColor;
    int centerTextColor;
    float textSize;
    //是否循环滚动
    boolean canLoop;
    int initPosition;
    //显示的行数
    int drawItemCount;
    int itemHeight;

    final List<LoopViewData> dataList = new ArrayList<LoopViewData>();
    //滚动位置, 第i项居中时为 i * itemHeight
    float offset;
    /**
     * Set by onFling and cleared by onDown, so the finger-up check in onTouchEvent does not start
     * a second settle over the fling animation.
     */
    boolean flinging;
    ValueAnimator animator;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final GestureDetector gestureDetector;

    public NsLoopView(Context context) {
        this(context, null);
    }

    public NsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.NsLoopView);
        centerLineColor = a.getColor(StyleableRes.NsLoopView_centerLineColor, 0xffc5c5c5);
        topBottomTextColor = a.getColor(StyleableRes.NsLoopView_topBottomTextColor, 0xffafafaf);
        centerTextColor = a.getColor(StyleableRes.NsLoopView_centerTextColor, 0xff313131);
        textSize = a.getDimension(StyleableRes.NsLoopView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        canLoop = a.getBoolean(StyleableRes.NsLoopView_canLoop, true);
        initPosition = a.getInt(StyleableRes.NsLoopView_initPosition, 0);
        drawItemCount = a.getInt(StyleableRes.NsLoopView_drawItemCount, 7);
        a.recycle();
        // A row is twice the text size and at least 1 px, so dividing by itemHeight never divides
        // by zero; 16 sp text at density 3 is 48 px, giving 96 px rows.
        itemHeight = Math.max(1, Math.round(textSize * 2));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                flinging = false;
                if (animator != null) {
                    animator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so dragging upward raises
                // offset and brings later rows to the centre.
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                // Aims 0.3 of the velocity beyond the current offset: a downward fling at 1000
                // px/s targets 300 px lower, and settle snaps that target to a row.
                settle(offset - velocityY * 0.3F);
                return true;
            }
        });
    }

    //不循环时限制在第一项和最后一项之间
    float clamp(float value) {
        if (canLoop || dataList.isEmpty()) {
            return value;
        }
        // With 5 rows of 96 px, the range is 0 to 384.
        return Math.max(0, Math.min((dataList.size() - 1) * itemHeight, value));
    }

    //第raw行对应的数据下标, 没有数据时为-1
    int indexOf(int raw) {
        int n = dataList.size();
        if (n == 0) {
            return -1;
        }
        if (canLoop) {
            // Adding n fixes Java's negative remainder: with 5 rows, raw -1 gives 4 and raw 7
            // gives 2.
            return (raw % n + n) % n;
        }
        return raw < 0 || raw >= n ? -1 : raw;
    }

    //滚动到离target最近的一项
    void settle(float target) {
        // Clamps first, then rounds to a row: a target of 250 with 96 px rows is 2.6 rows, rounded
        // to 3, so end is 288.
        float end = Math.round(clamp(target) / itemHeight) * itemHeight;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, end);
        // Allows 150 ms plus 40 ms per row travelled, capped at 1000 ms; moving 188 px with 96 px
        // rows takes about 228 ms.
        animator.setDuration((long) Math.min(1000, 150 + Math.abs(end - offset) / itemHeight * 40));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setInitPosition(int initPosition) {
        // Read only by loadDataObjects, so a change takes effect on the next load.
        this.initPosition = initPosition;
    }

    /**
     * 载入数据, 从initPosition开始显示
     */
    public void loadDataObjects(List<LoopViewData> items) {
        if (animator != null) {
            animator.cancel();
        }
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        // Must run after the list is filled, because clamp depends on its size; without looping,
        // an initPosition past the end is pulled back to the last row.
        offset = clamp(initPosition * itemHeight);
        invalidate();
    }

    /**
     * 当前居中的选中项, 没有数据时为null
     */
    public LoopViewData getSelectedItem() {
        // Rounds to the nearest row, so during a scroll it returns whichever row is closest to the
        // centre.
        int index = indexOf(Math.round(offset / itemHeight));
        return index < 0 ? null : dataList.get(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first; on finger-up it may call onFling, which sets flinging before
        // the check below reads it.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            settle(offset);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * drawItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        paint.setColor(centerLineColor);
        canvas.drawLine(0, centerY - itemHeight / 2F, getWidth(), centerY - itemHeight / 2F, paint);
        canvas.drawLine(0, centerY + itemHeight / 2F, getWidth(), centerY + itemHeight / 2F, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the text vertically on each
        // row's y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        int base = Math.round(offset / itemHeight);
        // Draws one extra row past each visible edge so partly scrolled rows still appear; 7
        // visible rows give half = 4, so 9 rows are tried.
        int half = drawItemCount / 2 + 1;
        for (int i = base - half; i <= base + half; i++) {
            int index = indexOf(i);
            if (index < 0) {
                continue;
            }
            // At offset 100 with 96 px rows, row 1 is drawn 4 px below the centre.
            float y = centerY + i * itemHeight - offset;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2F ? centerTextColor : topBottomTextColor);
            canvas.drawText(dataList.get(index).getTxt(), centerX, y + baseline, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so it no longer changes offset or invalidates a detached view.
        if (animator != null) {
            animator.cancel();
        }
    }
}
