/*
 * Shows the help layout under the top bar titled "帮助", with a back icon and no right button. It
 * also reports pause and resume to Umeng analytics.
 */
package com.briletec.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.briletec.R;
import com.umeng.analytics.MobclickAgent;

public class HelpActivity extends BaseWithTopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_help);
        ButterKnife.bind(this);

        setTopTitle("帮助");
        setBackIcon(R.mipmap.ic_bnt_back);
        hideRightButton();
    }

    /**
     * This pause call pairs with the onResume call below so that the analytics library can time
     * this screen.
     */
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
