package com.briletec.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Opening the drawer hides bntOpen and closing it shows it again. The other two callbacks do nothing.
 */
class H5DrawerListener implements DrawerLayout.DrawerListener {

    final H5Activity activity;

    H5DrawerListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View view) {
        activity.bntOpen.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.bntOpen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

}
