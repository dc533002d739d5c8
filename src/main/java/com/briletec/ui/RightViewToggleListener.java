package com.briletec.ui;

import android.view.View;

class RightViewToggleListener implements View.OnClickListener {

    final H5Activity activity;

    RightViewToggleListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click closes rightView when it is open, else opens it.
        if (activity.mDrawerLayout.isDrawerOpen(activity.rightView)) {
            activity.mDrawerLayout.closeDrawer(activity.rightView);
        } else {
            activity.mDrawerLayout.openDrawer(activity.rightView);
        }
    }

}
