/*
 * A bottom popup with one looping picker, a title and a right button. setData loads the items,
 * moves the picker to position 0 and stores an optional tag. setTitle sets the title and also
 * shows the popup. The right button and the empty area share one ViewClickListener built with this
 * selector, so that listener can reach loopView, selectorCallback and selectorTag.
 */
package com.briletec.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletec.R;

import java.util.List;

import org.zalvoria.widget.NsBottomPopupView;
import org.zalvoria.widget.NsLoopView;

public class HwOneLoopSelector extends NsBottomPopupView {

    private TextView titleView;
    private TextView rightButton;
    NsLoopView loopView;
    OnLoopItemSelectedListener selectorCallback;
    /**
     * Value supplied by the caller through setData; it is null when the one-argument setData is
     * used.
     */
    Object selectorTag;

    public HwOneLoopSelector(Context context) {
        super(context, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initViews(context);
    }

    private void initViews(Context context) {
        this.setContentView(R.layout.hw_lib_one_loopview_layout);
        this.setCanceledOnTouchOutside(false);
        // A semi-transparent black backdrop in ARGB form, with alpha 0x88.
        this.setBackViewColor(0x88000000);
        this.setDuration(200);

        loopView = (NsLoopView) findViewById(R.id.loop_one);
        titleView = (TextView) findViewById(R.id.title);
        rightButton = (TextView) findViewById(R.id.bnt_right);
        View emptyView = findViewById(R.id.empty_view);

        ViewClickListener clickListener = new ViewClickListener(this);
        rightButton.setOnClickListener(clickListener);
        emptyView.setOnClickListener(clickListener);
    }

    public void setData(Object tag, List<NsLoopView.LoopViewData> items) {
        selectorTag = tag;
        // Resetting to the first item before loading keeps a reused selector from keeping an
        // earlier position.
        loopView.setInitPosition(0);
        loopView.loadDataObjects(items);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // Showing happens here, so calling setTitle is what makes the popup appear.
        super.onShow();
    }

    public void setData(List<NsLoopView.LoopViewData> items) {
        setData(null, items);
    }

    public void setOnSelectorCallback(OnLoopItemSelectedListener callback) {
        this.selectorCallback = callback;
    }

}
