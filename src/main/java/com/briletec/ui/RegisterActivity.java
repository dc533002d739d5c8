/*
 * Registers a new account with a phone number, password and SMS code. The request-code button
 * checks the phone number, stores it in phoneNumber and asks the API for a code. The register
 * button checks that stored number again, then the password and code, and calls the register API.
 * onClick also toggles password visibility, opens ProtocolActivity, and finishes on the login
 * button. onDestroy cancels any countdownTask still pending on handler.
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
public class RegisterActivity extends BaseStackActivity {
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
    @OnClick({R.id.bnt_open_pwd, R.id.bnt_register, R.id.bnt_request_code, R.id.bnt_protocol, R.id.bnt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_open_pwd: {
                // One flag drives both the transformation and the icon, so they flip together;
                // passwordVisible starts false, so the first tap selects
                // HideReturnsTransformationMethod and the open icon.
                passwordVisible = !passwordVisible;
                edPassword.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                bntOpenPwd.setImageResource(passwordVisible ? R.mipmap.ic_bnt_open_pwd : R.mipmap.ic_bnt_close_pwd);
                break;
            }
            case R.id.bnt_request_code: {
                // Stored for the register step, which sends this number instead of re-reading
                // edPhone; editing the phone field after requesting a code has no effect until a
                // new code is requested.
                phoneNumber = getTrimmedText(edPhone);
                if (!StringUtils.isPhone(phoneNumber)) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                // Request errors are shown through ToastErrorListener and success reaches
                // RegisterSmsSentCallback.
                Api.sendSmsCode(phoneNumber, "1").setTaskListener(ToastErrorListener.newInstance(this)).setDataCallback(new RegisterSmsSentCallback(this)).execute();
                break;
            }
            case R.id.bnt_register: {
                if (!StringUtils.isPhone(phoneNumber)) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                String password = getTrimmedText(edPassword);
                // Same six-character minimum as the password reset: a five-character password
                // shows R.string.h_pwd and stops here.
                if (password.length() < 6) {
                    showToast(getString(R.string.h_pwd));
                    break;
                }
                String code = getTrimmedText(edCode);
                // An empty code is rejected on the device, before any network call.
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    break;
                }
                // The register request gets ProgressSubscriber.createDefault as its listener, and
                // RegisterSuccessCallback gets the result.
                Api.register(phoneNumber, password, code).setTaskListener(ProgressSubscriber.createDefault(this)).setDataCallback(new RegisterSuccessCallback(this)).execute();
                break;
            }
            case R.id.bnt_protocol: {
                openActivity(ProtocolActivity.class);
                break;
            }
            case R.id.bnt_login: {
                // The login button only finishes this screen and returns to whatever activity
                // started it.
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_register);
        ButterKnife.bind(this);
        setTopTitle("注册");
        setBackIcon(R.mipmap.ic_bnt_back);
        hideRightButton();
    }

    // A Handler created with no arguments binds to the looper of the thread that builds the
    // activity, so runnables posted to it run there.
    final Handler handler = new Handler();
    long codeSentTime;
    Runnable countdownTask = new RegisterSmsCountdownTask(this);
    String phoneNumber;
    boolean passwordVisible;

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
        // Removing pending posts of countdownTask keeps it from running once the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
    }
}
