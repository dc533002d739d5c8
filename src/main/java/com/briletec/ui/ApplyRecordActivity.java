/*
 * Shows a PullRefreshView driven by ApplyRecordAdapter inside the top-bar shell, and reports pause
 * and resume to MobclickAgent.
 */
package com.briletec.ui;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.R;
import com.briletec.widget.PullRefreshView;
import com.umeng.analytics.MobclickAgent;

public class ApplyRecordActivity extends BaseWithTopBarActivity {

	@Bind(R.id.pull_view)
	PullRefreshView pullRefreshView;
	ApplyRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ac_apply_record);
		ButterKnife.bind(this);

		setTopTitle("申请记录");

		setBackIcon(R.mipmap.ic_bnt_back);
		super.hideRightButton();
		adapter = new ApplyRecordAdapter(this);
		pullRefreshView.setRecyclerAdapter(adapter);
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
		// The data reloads on every resume, including the first one right after onCreate, so the
		// list is refreshed each time the screen comes back. adapter is always set before this,
		// because onCreate runs first.
		adapter.refreshData();
	}
}
