/*
 * Handles clicks for a PopupWeixin. Any click closes it through onDismiss first. A click on bnt_ok
 * then also passes the same view on to the popup's confirmClickListener, if that field is
 * non-null.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.R;

class PopupWeixinClickListener implements View.OnClickListener {
    final PopupWeixin weixinPopup;

    PopupWeixinClickListener(PopupWeixin popupWeixin) {
        weixinPopup = popupWeixin;
    }

    @Override
    public void onClick(View v) {
        weixinPopup.onDismiss();
        switch (v.getId()) {
            case R.id.bnt_ok:
                if (weixinPopup.confirmClickListener != null) {
                    weixinPopup.confirmClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }
}
