/*
 * Opens a card's link in the in-app web screen when its row is tapped, after logging an analytics
 * event with the card's id and name.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.entity.CreditCardEntity;
import com.briletec.ui.H5Activity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CreditCardClickListener implements View.OnClickListener {
    final Sub3Fragment fragment;
    final CreditCardEntity card;

    CreditCardClickListener(Sub3Fragment fragment, CreditCardEntity card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // Any failure while building or sending the event is printed and swallowed, so the web
        // page still opens.
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pid", String.valueOf(card.getId()));
            map.put("name", card.getName());
            MobclickAgent.onEvent(fragment.getActivity(), "card_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        H5Activity.start(fragment.getActivity(), card.getLinkUrl(), card.getName());
    }
}
