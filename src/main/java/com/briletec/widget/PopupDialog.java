/*
 * Builds a bottom popup that fills its parent, has a fully transparent background and ignores
 * touches outside it, with content inflated from popup_layout. Both bnt_exit and bnt_ok share one
 * PopupDialogClickListener built around this dialog. showExitPrompt only swaps the confirm button
 * text and the message text, so it can be called any time after construction. setConfirmClick
 * stores a listener in a package-visible field, and the click listener can reach it through the
 * dialog it holds.
 */
package com.briletec.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletec.R;

import org.zalvoria.widget.NsBottomPopupView;

/**
 * 退出对话框
 */

public class PopupDialog extends NsBottomPopupView {
    View.OnClickListener confirmClickListener;
    private Button confirmButton;
    private ImageView imageView;
    private TextView messageView;

    public PopupDialog(Context context) {
        super(context, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.parseColor("#00000000"));
        setCanceledOnTouchOutside(false);
        setDuration(200);
        setContentView(R.layout.popup_layout);
        // 绑定事件
        PopupDialogClickListener listener = new PopupDialogClickListener(this);
        // Lookups work only after setContentView, because findViewById searches the inflated
        // layout. The confirm button is kept in a field because showExitPrompt changes its text
        // later.
        confirmButton = (Button) findViewById(R.id.bnt_ok);
        findViewById(R.id.bnt_exit).setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        imageView = (ImageView) findViewById(R.id.img_dialog);
        messageView = (TextView) findViewById(R.id.txt_dialog);
    }


    /**
     * 显示退出提示
     */
    public void showExitPrompt() {
        confirmButton.setText("狠心离开");
        messageView.setText("真的要离开吗?");
    }

    /**
     * 确定按钮点击回调
     */
    public void setConfirmClick(View.OnClickListener l) {
        confirmClickListener = l;
    }
}
