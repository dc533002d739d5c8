/*
 * Shows the about screen inside the top-bar shell. The version label shows "v" followed by the app
 * version from AppSession, and taps on the QQ row go to QqCopyClickListener. Pause and resume are
 * reported to MobclickAgent.
 */
package com.briletec.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.AppSession;
import com.briletec.R;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseWithTopBarActivity {
	@Bind(R.id.version_tv)
	TextView versionTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ac_about);
		// This must come after setContentView, because version_tv exists only once the layout has
		// been inflated into the shell.
		ButterKnife.bind(this);

		setTopTitle("关于我们");
		setBackIcon(R.mipmap.ic_bnt_back);
		super.hideRightButton();

		versionTv.setText("v" + AppSession.get().getAppVersion());

		findViewById(R.id.qq_copy_layout).setOnClickListener(new QqCopyClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
