/*
 * Tap handler that dials a manager's phone number through the app session, but only when the host
 * activity, cast to BaseActivity, reports the user as logged in.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.AppSession;
import com.briletec.entity.ManagerEntity;
import com.briletec.ui.BaseActivity;

class ManagerCallClickListener implements View.OnClickListener {
    final Sub2Fragment fragment;
    final ManagerEntity manager;

    ManagerCallClickListener(Sub2Fragment fragment, ManagerEntity me) {
        this.fragment = fragment;
        this.manager = me;
    }

    @Override
    public void onClick(View v) {
        // check login
        if (((BaseActivity) fragment.getActivity()).checkLoggedIn()) {
            AppSession.get().callPhone(manager.getPhone());
        }
    }
}
