package org.zalvoria.img.selector.crop2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.zalvoria.img.PhotoActivity;

/**
 * Shows the picture fitted in the view under a crop window that a drag moves and a drag at a
 * corner resizes, keeping the aspect ratio when one is set. The window is kept in the bitmap's
 * pixels.
 */
public class CropImageView extends ImageView {

    /**
     * When the lines dividing the window in thirds show: never, while touched, always.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private static final int NONE = -1, MOVE = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCrop = new RectF();
    private final Matrix mInverse = new Matrix();
    private Bitmap mBitmap;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private int mAspectX, mAspectY;
    // corner 0..3 clockwise from the top left, MOVE or NONE
    private int mTouched = NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    /**
     * x or y at 0 or below leaves the window free.
     */
    public void setAspectRatio(int x, int y) {
        mAspectX = x;
        mAspectY = y;
        resetWindow();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetWindow();
    }

    /**
     * Turns the picture by degrees (negative: counter-clockwise); the window starts again.
     */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    /**
     * The pixels under the window, scaled up when needed to cover minWidth x minHeight.
     */
    public Bitmap getCroppedImage(int minWidth, int minHeight) {
        int left = (int) mCrop.left, top = (int) mCrop.top;
        Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, Math.min(Math.round(mCrop.width()), mBitmap.getWidth() - left),
                Math.min(Math.round(mCrop.height()), mBitmap.getHeight() - top));
        float scale = Math.max(minWidth / (float) cropped.getWidth(), minHeight / (float) cropped.getHeight());
        if (scale > 1) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropped.getWidth() * scale), Math.round(cropped.getHeight() * scale), true);
        }
        return cropped;
    }

    /**
     * The largest window of the aspect ratio, centred; the whole picture when free.
     */
    private void resetWindow() {
        if (mBitmap == null) {
            return;
        }
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        if (mAspectX > 0 && mAspectY > 0) {
            w = Math.min(w, h * mAspectX / mAspectY);
            h = w * mAspectY / mAspectX;
        }
        mCrop.set((mBitmap.getWidth() - w) / 2, (mBitmap.getHeight() - h) / 2, (mBitmap.getWidth() + w) / 2, (mBitmap.getHeight() + h) / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        getImageMatrix().invert(mInverse);
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        mInverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float radius = mInverse.mapRadius(PhotoActivity.dp2px(24));
                float[] corners = {mCrop.left, mCrop.top, mCrop.right, mCrop.top, mCrop.right, mCrop.bottom, mCrop.left, mCrop.bottom};
                mTouched = mCrop.contains(p[0], p[1]) ? MOVE : NONE;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(p[0] - corners[2 * i]) < radius && Math.abs(p[1] - corners[2 * i + 1]) < radius) {
                        mTouched = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouched == MOVE) {
                    float dx = Math.max(-mCrop.left, Math.min(p[0] - mLastX, mBitmap.getWidth() - mCrop.right));
                    float dy = Math.max(-mCrop.top, Math.min(p[1] - mLastY, mBitmap.getHeight() - mCrop.bottom));
                    mCrop.offset(dx, dy);
                } else if (mTouched != NONE) {
                    resize(p[0], p[1]);
                }
                break;
            default:
                mTouched = NONE;
        }
        mLastX = p[0];
        mLastY = p[1];
        invalidate();
        return true;
    }

    /**
     * Moves the touched corner to x, y inside the picture; the opposite corner stays.
     */
    private void resize(float x, float y) {
        boolean left = mTouched == 0 || mTouched == 3, top = mTouched < 2;
        float ox = left ? mCrop.right : mCrop.left, oy = top ? mCrop.bottom : mCrop.top;
        float maxW = left ? ox : mBitmap.getWidth() - ox, maxH = top ? oy : mBitmap.getHeight() - oy;
        float min = Math.min(mBitmap.getWidth(), mBitmap.getHeight()) / 10f;
        float w = Math.min(maxW, Math.max(min, left ? ox - x : x - ox));
        float h = Math.min(maxH, Math.max(min, top ? oy - y : y - oy));
        if (mAspectX > 0 && mAspectY > 0) {
            h = w * mAspectY / mAspectX;
            if (h > maxH) {
                h = maxH;
                w = h * mAspectX / mAspectY;
            }
        }
        mCrop.set(left ? ox - w : ox, top ? oy - h : oy, left ? ox : ox + w, top ? oy : oy + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF r = new RectF();
        getImageMatrix().mapRect(r, mCrop);
        r.offset(getPaddingLeft(), getPaddingTop());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), r.top, mPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mTouched != NONE)) {
            mPaint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(r.left + r.width() * i / 3, r.top, r.left + r.width() * i / 3, r.bottom, mPaint);
                canvas.drawLine(r.left, r.top + r.height() * i / 3, r.right, r.top + r.height() * i / 3, mPaint);
            }
        }
        mPaint.setStrokeWidth(PhotoActivity.dp2px(2));
        canvas.drawRect(r, mPaint);
    }
}
