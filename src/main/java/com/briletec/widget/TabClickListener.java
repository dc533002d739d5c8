package com.briletec.widget;

import android.view.View;

/**
 * Selects its tab when tapped.
 */
class TabClickListener implements View.OnClickListener {
    final TabSelector selector;
    final String key;

    TabClickListener(TabSelector selector, String key) {
        this.selector = selector;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        selector.selectTab(key);
    }
}
