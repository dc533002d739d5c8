/*
 * When the activity has no user, starts LoginActivity. Otherwise opens InfoEditActivity with the
 * int extra "_flag" set to 1.
 */
package com.briletec.ui;

import android.content.Intent;
import android.view.View;

class LoginOrEditClickListener implements View.OnClickListener {

    final H5Activity activity;

    LoginOrEditClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.user == null) {
            LoginActivity.start(activity.activity);
        } else {
            Intent intent = new Intent(activity.activity, InfoEditActivity.class);
            intent.putExtra("_flag", 1);
            activity.startActivity(intent);
        }
    }

}
