/*
 * A full-screen transparent popup that shows the product guide layout with one OK button. It
 * ignores taps outside its content and animates over 200 ms. setOnClickListener is overridden so
 * the listener is attached to the OK button instead of the popup view itself.
 */
package com.briletec.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletec.R;

import org.zalvoria.widget.NsBottomPopupView;

public class GuideView extends NsBottomPopupView {

    private TextView okButton;

    public GuideView(Context context) {
        super(context, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initViews(context);
    }

    private void initViews(Context context) {
        this.setBackgroundColor(Color.parseColor("#00000000"));
        this.setCanceledOnTouchOutside(false);
        this.setDuration(200);

        this.setContentView(R.layout.view_guide_product);

        okButton = (TextView) findViewById(R.id.bnt_ok);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

}
