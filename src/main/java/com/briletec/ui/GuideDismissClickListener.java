/*
 * On each click, dismisses the activity's guide overlay and stores true under the "_guid"
 * preference key.
 */
package com.briletec.ui;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {

    final H5Activity activity;

    GuideDismissClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.guideView.onDismiss();
        activity.preferences.putBoolean("_guid", true);
    }

}
