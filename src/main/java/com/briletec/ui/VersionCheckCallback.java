/*
 * Decides from a fetched VersionBean whether to update. A null result or a checkUpdate of 1 does
 * nothing, a forceUpdate of 2 downloads at once, and any other value shows a dialog.
 */
package com.briletec.ui;

import com.briletec.entity.VersionBean;

import org.zalvoria.lib.rxjava.DataCallback;

class VersionCheckCallback implements DataCallback {

	private final MainActivity activity;

	VersionCheckCallback(MainActivity activity) {
		this.activity = activity;
	}

	public void checkVersion(VersionBean version) {
		if (version == null || version.getCheckUpdate() == 1) return;
		if (version.getForceUpdate() == 2) {//强制更新
			// Example: with local version code 5 and server code 7, the forced path downloads;
			// with a local code of 7 or above it returns.
			if (activity.getVersionCode() >= version.getVersionCode()) return;
			activity.downloadUpdate(version, true);
		} else {//普通更新
			// The optional path also skips when the local version code is zero or negative.
			if (activity.getVersionCode() <= 0 || activity.getVersionCode() >= version.getVersionCode()) return;
			activity.showUpdateDialog(version);
		}
	}

	@Override
	public void callback(Object result) {
		checkVersion((VersionBean) result);
	}
}
