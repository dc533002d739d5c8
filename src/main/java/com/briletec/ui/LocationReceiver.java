/*
 * On any broadcast it is registered for, stops the shared LocationHelper and then shows the
 * current city on the location screen.
 */
package com.briletec.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briletec.api.LocationHelper;

class LocationReceiver extends BroadcastReceiver {

    final LocationActivity activity;

    LocationReceiver(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationHelper.getInstance(activity.activity).stop();
        activity.showCurrentCity();
    }
}
