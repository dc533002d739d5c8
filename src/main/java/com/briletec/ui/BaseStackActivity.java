/*
 * Adds each instance to NsActivityManager in onCreate and passes it to
 * NsActivityManager.finishActivity in onDestroy, so the two calls stay paired.
 */
package com.briletec.ui;

import android.os.Bundle;

import org.zalvoria.util.NsActivityManager;

public class BaseStackActivity extends BaseWithTopBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NsActivityManager.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NsActivityManager.finishActivity(this);
	}
}
