/*
 * On any broadcast it receives, refreshes the city on MainActivity's first fragment when that
 * fragment is a Tab1Fragment. Otherwise the broadcast has no effect.
 */
package com.briletec.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briletec.widget.Tab1Fragment;

class Tab1RefreshReceiver extends BroadcastReceiver {

	private final MainActivity activity;

	Tab1RefreshReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.fragments[0] instanceof Tab1Fragment) {
			Tab1Fragment fragment = (Tab1Fragment) activity.fragments[0];
			fragment.refreshCity();
		}
	}
}
