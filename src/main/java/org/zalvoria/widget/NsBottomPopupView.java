/*
 * Shows a full-window overlay that slides a content view up from the bottom over a dimmed mask,
 * and slides it back down to dismiss. onShow adds this view to the WindowManager when it has no
 * parent, fades in the BackgroundView mask and translates mRootContainer up into place. onDismiss
 * fades the mask out and onClose slides the container down; when that animation ends it removes
 * the window and calls the onAnimEnd hook. The back key, and mask taps when mCanCancel is set,
 * both go through onDismiss, while the static DURATION times every animation.
 */
package org.zalvoria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 底部弹出View
 */
public class NsBottomPopupView extends RelativeLayout {
    /**
     * Static, so a value set through setDuration on any instance changes the slide and fade timing
     * of every popup.
     */
    static int DURATION = 200;//动画持续时间
    protected Context mContext;
    /**
     * Full-size mask, added before mRootContainer so the container draws above it.
     */
    private NsBottomPopupView.BackgroundView mBackgroundView;

    //是否正在隐藏
    boolean mDissmissing;
    //是否正在显示
    boolean mShowing;
    //背景点击是否可取消显示
    boolean mCanCancel;

    protected LayoutInflater mLayoutInflater;
    //容器放置contentView
    RelativeLayout mRootContainer;

    /**
     * Used by onShow and onClose to attach and detach this view as its own window.
     */
    WindowManager mWindowManager;

    public NsBottomPopupView(Context context) {
        super(context);
        // Full width, content height, pinned to the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        init(context, layoutParams);
    }

    /**
     * The caller's params place mRootContainer inside the full-window popup; the other constructor
     * passes bottom-aligned, content-height params.
     */
    public NsBottomPopupView(Context context, RelativeLayout.LayoutParams layoutParams) {
        super(context);
        init(context, layoutParams);
    }

    private void init(Context context, RelativeLayout.LayoutParams layoutparams) {
        mContext = context;
        mShowing = false;
        mCanCancel = false;
        mLayoutInflater = LayoutInflater.from(context);
        mBackgroundView = new NsBottomPopupView.BackgroundView(this, context);
        RelativeLayout.LayoutParams layoutparamsBackground = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mBackgroundView, layoutparamsBackground);

        mRootContainer = new RelativeLayout(context);
        mRootContainer.setBackgroundColor(Color.TRANSPARENT);
        // Stays hidden until onShow, so an attached but unshown popup shows only the mask state.
        mRootContainer.setVisibility(View.GONE);
        addView(mRootContainer, layoutparams);

        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // The view must hold focus for the OnKeyListener below to receive key events in its
        // window.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean flag = false;
                // Only ACTION_DOWN counts, so one back press dismisses once instead of twice with
                // its ACTION_UP. Other keys are not consumed.
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onDismiss();
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void onClose() {
        mDissmissing = true;
        mRootContainer.clearAnimation();
        // Y goes from 0 to 1.0 of the container's own height; a 300px-tall container ends 300px
        // lower, below the screen edge when it is bottom-aligned.
        TranslateAnimation translateanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        translateanimation.setDuration(DURATION);
        translateanimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                mDissmissing = false;
                mShowing = false;
                mRootContainer.setVisibility(View.GONE);
                // Removal is only attempted while the view is still attached to a window.
                if (NsBottomPopupView.this.getParent() != null) {
                    mWindowManager.removeView(NsBottomPopupView.this);
                }
                // Hook for subclasses; it runs after the state flags are cleared and the window is
                // removed.
                onAnimEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        mDissmissing = true;
        mRootContainer.startAnimation(translateanimation);
    }

    public boolean isDissmissing() {
        return mDissmissing;
    }

    public boolean isShow() {
        return mShowing;
    }

    public void onAnimEnd() {
    }

    /**
     * Runs without checking mShowing; the mask's hide is skipped when it is already hidden, but
     * the slide-down and detach still run.
     */
    public void onDismiss() {
        mBackgroundView.hide();
        onClose();
    }

    public void onShow() {
        // mShowing stays true until the slide-down finishes, so calls made while shown or
        // mid-dismiss are ignored.
        if (!mShowing) {
            // A view that is already attached reuses its window instead of being added a second
            // time.
            if (getParent() == null) {
                WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
                // With a MATCH_PARENT width and height, the popup covers the whole window, so the
                // mask can take every tap.
                layoutparams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                layoutparams.format = PixelFormat.TRANSPARENT;
                layoutparams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutparams.height = WindowManager.LayoutParams.MATCH_PARENT;
                mWindowManager.addView(this, layoutparams);
            }
            mBackgroundView.show();
            mRootContainer.setVisibility(View.VISIBLE);
            mRootContainer.clearAnimation();
            // Starts one container height below its final place and moves up to 0, the reverse of
            // onClose.
            TranslateAnimation translateanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            translateanimation.setDuration(DURATION);
            mRootContainer.startAnimation(translateanimation);
            mShowing = true;
        }
    }

    public void setBackViewColor(int color) {
        mBackgroundView.setBackgroundColor(color);
    }

    public void setCanceledOnTouchOutside(boolean canCancel) {
        mCanCancel = canCancel;
    }

    public final void setContentView(int resId) {
        // Inflating with a null root drops the layout's own root params, which the next overload
        // replaces with MATCH_PARENT ones.
        setContentView(mLayoutInflater.inflate(resId, null));
    }

    public final void setContentView(View view) {
        if (view != null) {
            // MATCH_PARENT here fills mRootContainer, whose own size comes from the constructor's
            // params.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            setContentView(view, layoutParams);
        }
    }

    public final void setContentView(View view, RelativeLayout.LayoutParams layoutParams) {
        if (view != null) {
            // A negative id such as View.NO_ID (-1) is replaced with 0 before the view is added.
            if (view.getId() < 0) {
                view.setId(0);
            }
            // The container holds only one content view, so the previous one is dropped.
            mRootContainer.removeAllViews();
            mRootContainer.addView(view, layoutParams);
        }
    }

    public final void setDuration(int duration) {
        // Writes the shared static field, so popups that are already built use the new duration
        // too.
        DURATION = duration;
    }

    public void setRootBackgroundColor(int rootColor) {
        mRootContainer.setBackgroundColor(rootColor);
    }

    /**
     * Dimmed mask behind the content; it keeps a reference to its popup so it can read mCanCancel
     * and call onDismiss.
     */
    static final class BackgroundView extends RelativeLayout {

        protected boolean isShowing;
        /**
         * When set, it is notified right after the fade-in starts.
         */
        protected MaskListener maskListener;
        final NsBottomPopupView popupView;

        public BackgroundView(NsBottomPopupView popupView, Context context) {
            super(context);
            this.popupView = popupView;
            initialize();
        }

        /***
         * 隐藏背景
         */
        void hide() {
            // The isShowing flag makes repeated hide calls no-ops until show runs again.
            if (isShowing) {
                isShowing = false;
                clearAnimation();
                AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
                alphaanimation.setDuration(DURATION);
                alphaanimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The mask goes GONE only after the fade ends, so it stays visible while
                        // it fades.
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }


                });
                startAnimation(alphaanimation);
            }
        }


        void initialize() {
            // ARGB value with alpha 0x88 (136 of 255, about 53%) over black.
            setBackgroundColor(0x88000000);
            setVisibility(GONE);
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With mCanCancel false, which is the default from init, taps on the mask do
                    // nothing.
                    if (popupView.mCanCancel) {
                        popupView.onDismiss();
                    }
                }
            });
        }

        /**
         * 显示背景
         */
        void show() {
            // The flag is set before the animation, so a second call during the fade-in does not
            // restart it.
            if (!isShowing) {
                isShowing = true;
                clearAnimation();
                setVisibility(View.VISIBLE);
                AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
                alphaanimation.setDuration(DURATION);
                startAnimation(alphaanimation);
                if (maskListener != null) {
                    maskListener.onShow();
                }
            }
        }
    }

    /**
     * Callbacks for mask visibility; BackgroundView.show calls onShow after the fade-in starts.
     */
    public interface MaskListener {

        /**
         * 背景隐藏时回调
         */
        void onHide();

        /**
         * 背景显示时回调
         */
        void onShow();
    }

}
