/*
 * Chooses what the info-edit screen does after its data callback fires, based on the activity's
 * flag field.
 */
package com.briletec.ui;

import org.zalvoria.lib.rxjava.DataCallback;

class InfoEditNextStepCallback implements DataCallback {

    final InfoEditActivity activity;

    InfoEditNextStepCallback(InfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object data) {
        // Flag 1 closes the screen, flag 2 calls apply, and any other value opens ApplyOkActivity.
        if (activity.flag == 1) {
            activity.finish();
        } else if (activity.flag == 2) {
            activity.apply();
        } else {
            activity.openActivity(ApplyOkActivity.class);
        }
    }
}
