/*
 * Shows a bottom popup that fills its parent, with a transparent background and content from
 * popup_weixin. bnt_ok and bnt_exit share one PopupWeixinClickListener, while weixin_tv gets a
 * PopupWeixinNoopListener. Each time the popup is shown, onShow first lets the superclass handle
 * the show. It then puts a fixed text on the system clipboard and shows a short toast.
 */
package com.briletec.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briletec.R;

import org.zalvoria.widget.NsBottomPopupView;

/**
 * 微信
 */

public class PopupWeixin extends NsBottomPopupView {
    View.OnClickListener confirmClickListener;

    public PopupWeixin(Context context) {
        super(context, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.parseColor("#00000000"));
        setCanceledOnTouchOutside(false);
        setDuration(200);
        setContentView(R.layout.popup_weixin);
        // 绑定事件
        PopupWeixinClickListener listener = new PopupWeixinClickListener(this);
        findViewById(R.id.bnt_ok).setOnClickListener(listener);
        findViewById(R.id.bnt_exit).setOnClickListener(listener);
        findViewById(R.id.weixin_tv).setOnClickListener(new PopupWeixinNoopListener(this));
    }

    @Override
    public void onShow() {
        super.onShow();
        // 复制微信
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens on every show, not just once, so reopening the popup overwrites
        // whatever the user copied in between.
        cmb.setText("示例服务号");
        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * 微信按钮点击回调
     */
    public void setConfirmClick(View.OnClickListener l) {
        confirmClickListener = l;
    }
}
