/*
 * Keeps a static list of live activities so they can be finished one at a time or all together.
 * Registration ignores null and duplicates, and finishing an activity also removes it from the
 * list.
 */
package org.zalvoria.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public final class NsActivityManager {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	// 移出栈; 仍在运行时结束它
	public static void finishActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishAllActivity() {
		// The loop runs over a copy, so the list can change while activities finish without
		// causing a ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
