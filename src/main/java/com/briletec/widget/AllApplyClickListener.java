/*
 * Click handler that opens the apply screen from the fragment's host activity, but only after that
 * activity, cast to BaseActivity, reports the user as logged in.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.IntentBuilder;
import com.briletec.ui.ApplyActivity;
import com.briletec.ui.BaseActivity;

class AllApplyClickListener implements View.OnClickListener {
    final AllFragment fragment;

    AllApplyClickListener(AllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // check login
        if (((BaseActivity) fragment.getActivity()).checkLoggedIn()) {
            IntentBuilder.create(fragment.getActivity(), ApplyActivity.class).start();
        }
    }
}
