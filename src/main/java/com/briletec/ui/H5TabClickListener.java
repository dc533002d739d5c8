/*
 * A plain View.OnClickListener with no debounce, so every tap, quick repeats included, calls
 * H5Activity.showTab.
 */
package com.briletec.ui;

import android.view.View;

class H5TabClickListener implements View.OnClickListener {

    final H5Activity activity;

    H5TabClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the tab, so tab views need distinct ids.
        activity.showTab(v.getId());
    }

}
