/*
 * Lets the user reset the account password with an SMS code. The request-code button checks the
 * phone number and asks the API to send a code. The commit button sends the phone number, new
 * password and code to the password-reset API. onClick dispatches all three buttons by view id,
 * using views injected by ButterKnife.bind in onCreate. phoneNumber is shared between the two
 * steps, and handler, codeSentTime and countdownTask are package-visible state that the countdown
 * task and the callbacks, each built with this activity, can reach.
 */
package com.briletec.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.ProgressSubscriber;
import com.briletec.api.ToastErrorListener;
import com.umeng.analytics.MobclickAgent;

import org.zw.android.framework.util.StringUtils;

@SuppressWarnings({"unused", "FieldCanBeLocal", "NonConstantFieldWithUpperCaseName"})
public class ModifyPasswordActivity extends BaseStackActivity {

    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.bnt_open_pwd)
    ImageButton bntOpenPwd;
    @Bind(R.id.bnt_request_code)
    Button bntRequest;

    @OnClick({R.id.bnt_open_pwd, R.id.bnt_commit, R.id.bnt_request_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_open_pwd: {
                // One flag drives both the transformation and the icon, so they flip together on
                // each tap; passwordVisible starts false, so the first tap selects
                // HideReturnsTransformationMethod and the open icon.
                passwordVisible = !passwordVisible;
                edPassword.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                bntOpenPwd.setImageResource(passwordVisible ? R.mipmap.ic_bnt_open_pwd : R.mipmap.ic_bnt_close_pwd);
                break;
            }
            case R.id.bnt_request_code: {
                // Stored for the commit step, which checks and sends this number instead of
                // re-reading edPhone. Editing the phone field after requesting a code has no
                // effect until a new code is requested.
                phoneNumber = getTrimmedText(edPhone);
                if (!StringUtils.isPhone(phoneNumber)) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                // Request errors are shown through ToastErrorListener and success goes to
                // SmsCodeSentCallback; the second argument is "2" here where RegisterActivity
                // passes "1".
                Api.sendSmsCode(phoneNumber, "2").setTaskListener(ToastErrorListener.newInstance(this)).setDataCallback(new SmsCodeSentCallback(this)).execute();
                break;
            }
            case R.id.bnt_commit: {
                if (!StringUtils.isPhone(phoneNumber)) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                String password = getTrimmedText(edPassword);
                // Six characters is the minimum: "12345" shows the R.string.h_pwd hint and stops,
                // while "123456" goes on to the code check.
                if (password.length() < 6) {
                    showToast(getString(R.string.h_pwd));
                    break;
                }
                String code = getTrimmedText(edCode);
                // An empty SMS code is rejected on the device, before any network call.
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    break;
                }
                // Uses ProgressSubscriber.createDefault as the task listener instead of the
                // toast-only listener of the code request, and the result goes to
                // PasswordChangedCallback.
                Api.findPassword(phoneNumber, password, code).setTaskListener(ProgressSubscriber.createDefault(this)).setDataCallback(new PasswordChangedCallback(this)).execute();
                break;
            }
        }
    }

    // A Handler created with no arguments binds to the looper of the thread that builds the
    // activity, so runnables posted to it run on that thread.
    final Handler handler = new Handler();
    long codeSentTime;
    Runnable countdownTask = new SmsCountdownTask(this);
    String phoneNumber;
    boolean passwordVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_modify_password);
        ButterKnife.bind(this);
        setTopTitle("修改密码");
        setBackIcon(R.mipmap.ic_bnt_back);
        hideRightButton();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending post of countdownTask from handler so it does not run after the
        // activity is destroyed.
        handler.removeCallbacks(countdownTask);
    }
}
