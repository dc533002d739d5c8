/*
 * When the callback fires, opens H5Activity with the current product's link URL and name.
 */
package com.briletec.ui;

import org.zalvoria.lib.rxjava.DataCallback;

class InfoEditOpenH5Callback implements DataCallback {

    final InfoEditActivity activity;

    InfoEditOpenH5Callback(InfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object data) {
        H5Activity.start(activity.activity, activity.product.getLinkUrl(), activity.product.getName());
    }
}
