/*
 * Click listener for AboutActivity that puts a fixed text on the system clipboard and then shows a
 * copy-succeeded toast through the held activity.
 */
package com.briletec.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class QqCopyClickListener implements View.OnClickListener {
    final AboutActivity activity;

    QqCopyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText("123456789");
        activity.showToast("复制成功");
    }
}
