/*
 * Runs the code-based login screen. A tap on the request button validates the phone field and asks
 * the server to send a text code. A tap on login sends the stored phone with the typed code,
 * showing a progress indicator. A handler and a countdown task are held as fields, and any pending
 * run of that task is removed when the screen is destroyed.
 */
package com.briletec.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.ProgressSubscriber;
import com.briletec.api.ToastErrorListener;
import com.umeng.analytics.MobclickAgent;

import org.zw.android.framework.util.StringUtils;
import org.zw.android.framework.util.Util;

public class Login2Activity extends BaseStackActivity {
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.bnt_request_code)
    Button bntRequest;

    long lastTime;
    /**
     * Set on every request-code tap before validation, so an invalid number entered there also
     * makes a later login tap fail its check.
     */
    String phone;

    final Handler handler = new Handler();

    Runnable timerTask = new Login2CountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login_2);
        ButterKnife.bind(this);

        setTopTitle("快捷登录");
        setBackIcon(R.mipmap.ic_bnt_close);
    }

    @OnClick({R.id.bnt_login, R.id.bnt_request_code, R.id.bnt_back_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_request_code://获取验证码
                phone = getTrimmedText(edPhone);
                if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                Api.sendSmsCode(phone, "3")
                        .setTaskListener(ToastErrorListener.newInstance(activity))
                        .setDataCallback(new Login2CodeSentCallback(this)).execute();
                break;
            case R.id.bnt_login:
                // Checks the stored phone rather than edPhone, so login uses the number from the
                // latest request tap and is refused until that tap recorded a valid number.
                if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                String code = getTrimmedText(edCode);
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    return;
                }
                Util.hideVirtualKeyPad(activity, edPhone);
                Api.login(phone, code, 3)
                        .setTaskListener(ProgressSubscriber.create(activity, "正在登录,请稍等..."))
                        .setDataCallback(new Login2SuccessCallback(this))
                        .execute();
                break;
            case R.id.bnt_back_login:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued run of the countdown task so it cannot fire after the activity is gone.
        handler.removeCallbacks(timerTask);
    }

}
