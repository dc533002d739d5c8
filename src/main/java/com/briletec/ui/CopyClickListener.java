/*
 * Copies the trimmed text of a tapped TextView to the clipboard, then shows a confirmation toast
 * and closes the activity's right drawer. When the trimmed text is empty nothing happens and the
 * drawer stays open.
 */
package com.briletec.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zw.android.framework.util.StringUtils;

class CopyClickListener implements View.OnClickListener {

    final H5Activity activity;

    CopyClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes this listener is attached only to TextViews; any other view throws
        // ClassCastException here.
        TextView textView = (TextView) view;
        String text = activity.getTrimmedText(textView);
        if (!StringUtils.isEmpty(text)) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
            activity.showToast("复制成功");
            activity.mDrawerLayout.closeDrawer(activity.rightView);
        }
    }

}
