package com.briletec.ui;

import android.support.v4.widget.ab;
import android.view.View;

/**
 * a(View) hides bntOpen and b(View) shows it again. The other two callbacks do nothing.
 */
class H5DrawerListener implements ab {

    final H5Activity activity;

    H5DrawerListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, float slideOffset) {

    }

    @Override
    public void a(View view) {
        activity.bntOpen.setVisibility(View.GONE);
    }

    @Override
    public void b(View view) {
        activity.bntOpen.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int newState) {

    }

}
