/*
 * Plain, non-debounced click listener made for one product tag. On click it goes through
 * MainActivity's static selectTab2 rather than through the fragment it holds.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.entity.ProductTagEntity;
import com.briletec.ui.MainActivity;

class Sub1TagClickListener implements View.OnClickListener {
    final Sub1Fragment fragment;
    /**
     * The tag whose id is sent along when the tab switches.
     */
    final ProductTagEntity tag;

    Sub1TagClickListener(Sub1Fragment fragment, ProductTagEntity tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // Switches to tab "1" and passes the tag id as a string.
        MainActivity.selectTab2("1", String.valueOf(this.tag.getId()));
    }
}
