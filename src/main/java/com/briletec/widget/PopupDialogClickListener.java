/*
 * Handles clicks inside a PopupDialog. Every click first dismisses the dialog, so any view using
 * this listener closes it. Only a click on bnt_ok then reaches the dialog's confirmClickListener,
 * and only when one is set.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.R;

class PopupDialogClickListener implements View.OnClickListener {
    final PopupDialog dialog;

    PopupDialogClickListener(PopupDialog popupDialog) {
        dialog = popupDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onDismiss();
        switch (v.getId()) {
            case R.id.bnt_ok:
                if (dialog.confirmClickListener != null) {
                    dialog.confirmClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }
}
