/*
 * Sends the logout request without waiting for its result, clears the local session through
 * AppSession, then closes the settings screen.
 */
package com.briletec.ui;

import android.view.View;

import com.briletec.AppSession;
import com.briletec.api.Api;

class LogoutClickListener implements View.OnClickListener {

	private final SettingActivity activity;

	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Api.logout().execute();
		AppSession.get().logout();
		activity.finish();
	}
}
