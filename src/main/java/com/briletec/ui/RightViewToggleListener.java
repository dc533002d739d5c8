package com.briletec.ui;

import android.view.View;

class RightViewToggleListener implements View.OnClickListener {

    final H5Activity activity;

    RightViewToggleListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click calls i or h on rightView, depending on what j returns for it.
        if (activity.mDrawerLayout.j(activity.rightView)) {
            activity.mDrawerLayout.i(activity.rightView);
        } else {
            activity.mDrawerLayout.h(activity.rightView);
        }
    }

}
