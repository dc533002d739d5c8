/*
 * Settings screen with two rows. One opens ModifyPasswordActivity, and the other shows a logout
 * confirmation dialog whose confirm button is handled by LogoutClickListener. onCreate binds the
 * row clicks and sets up the top bar.
 */
package com.briletec.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.R;
import com.briletec.widget.PopupDialog;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("unused,FieldCanBeLocal,NonConstantFieldWithUpperCaseName")
public class SettingActivity extends BaseStackActivity {

    @OnClick({R.id.item_modify, R.id.item_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_modify: {
                openActivity(ModifyPasswordActivity.class);
                break;
            }
            case R.id.item_logout: {
                // The dialog is built on first use and then reused, so the confirm listener is
                // attached only once.
                if (logoutDialog == null) {
                    logoutDialog = new PopupDialog(this);
                    logoutDialog.setConfirmClick(new LogoutClickListener(this));
                }
                // A repeated tap while the dialog is already showing does not call onShow again.
                if (!logoutDialog.isShow()){
                    logoutDialog.onShow();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_setting);
        ButterKnife.bind(this);
        setTopTitle("设置");
        setBackIcon(R.mipmap.ic_bnt_back);
        hideRightButton();
    }

    PopupDialog logoutDialog;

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
