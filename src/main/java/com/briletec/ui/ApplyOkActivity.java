/*
 * Shows the ac_apply_ok layout in the top-bar shell with a back icon and the right button hidden.
 * Taps on bnt_look go to ApplyOkClickListener.
 */
package com.briletec.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.briletec.R;

public class ApplyOkActivity extends BaseStackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ac_apply_ok);
		ButterKnife.bind(this);

		setTopTitle("快速借款");
		setBackIcon(R.mipmap.ic_bnt_back);
		super.hideRightButton();

		findViewById(R.id.bnt_look).setOnClickListener(new ApplyOkClickListener(this));
	}
}
