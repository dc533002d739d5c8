package com.briletec.ui;

import android.content.ClipboardManager;
import android.view.View;

class QqCopyClickListener implements View.OnClickListener {
    final AboutActivity activity;

    QqCopyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) activity.getSystemService("clipboard")).setText("123456789");
        activity.showToast("复制成功");
    }
}
