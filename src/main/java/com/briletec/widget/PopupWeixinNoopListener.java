/*
 * Receives clicks and does nothing with them. Setting it on a view makes that view clickable
 * without any effect.
 */
package com.briletec.widget;

import android.view.View;

class PopupWeixinNoopListener implements View.OnClickListener {
    final PopupWeixin weixinPopup;

    PopupWeixinNoopListener(PopupWeixin popupWeixin) {
        weixinPopup = popupWeixin;
    }

    @Override
    public void onClick(View v) {
    }
}
