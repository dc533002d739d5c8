/*
 * Starts a phone call to the loan manager shown on ManagerDetailActivity, but only once a manager
 * is loaded and the user is logged in. Before dialing, it records an analytics event with the
 * manager's and the current user's identifiers.
 */
package com.briletec.ui;

import android.view.View;

import com.briletec.AppSession;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ApplyCallClickListener implements View.OnClickListener {

	private final ManagerDetailActivity activity;

	ApplyCallClickListener(ManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no manager loaded there is no number to dial, so a toast is shown instead.
		if (activity.manager == null) {
			activity.showToast("没有信贷经理");
			return;
		}
		if (activity.checkLoggedIn()) {
			// Analytics failures are caught and printed, so the call below still goes ahead.
			try {
				Map<String, String> params = new HashMap<>();
				params.put("pid", String.valueOf(activity.manager.getUserId()));
				params.put("name", activity.manager.getName());
				params.put("userId", String.valueOf(AppSession.get().getUser().getId()));
				params.put("userPhone", AppSession.get().getUser().getPhone());
				MobclickAgent.onEvent(activity.activity, "apply_call", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppSession.get().callPhone(activity.manager.getPhone());
		}
	}
}
