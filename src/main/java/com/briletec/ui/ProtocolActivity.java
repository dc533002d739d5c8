/*
 * Shows the service agreement screen. onCreate sets the ac_protocol layout, titles the top bar,
 * hides its right button and sets the back icon, and onPause and onResume report the screen's
 * session to MobclickAgent.
 */
package com.briletec.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.briletec.R;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("unused,FieldCanBeLocal,NonConstantFieldWithUpperCaseName")
public class ProtocolActivity extends BaseWithTopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_protocol);
        ButterKnife.bind(this);
        setTopTitle("服务协议");
        hideRightButton();
        setBackIcon(R.mipmap.ic_bnt_back);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**友盟统计*/
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**友盟统计*/
        MobclickAgent.onResume(this);
    }
}
