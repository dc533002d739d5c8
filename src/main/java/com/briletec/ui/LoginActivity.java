/*
 * Runs the password login screen and links to the code login, password reset and registration
 * screens. The login tap validates the phone number and password length, hides the keypad and
 * sends the credentials with a progress indicator. start and finish use matching transition
 * animations for entering and leaving. The eye button switches the password between masked and
 * plain text.
 */
package com.briletec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.ProgressSubscriber;
import com.umeng.analytics.MobclickAgent;

import org.zw.android.framework.util.StringUtils;
import org.zw.android.framework.util.Util;

public class LoginActivity extends BaseStackActivity {

    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.bnt_open_pwd)
    ImageButton bntOpenPwd;

    /**
     * False at start, matching a masked field; each toggle tap flips it and updates both the field
     * and the icon.
     */
    boolean passwordVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login_1);
        ButterKnife.bind(this);

        setTopTitle("密码登录");
        setBackIcon(R.mipmap.ic_bnt_close);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Called right after startActivity so login_enter applies to this launch; finish pairs it
        // with login_exit.
        activity.overridePendingTransition(R.anim.login_enter, R.anim.hold);
    }

    @Override
    public void finish() {
        super.finish();
        // Has to follow super.finish() for the exit animation to replace the default one.
        this.overridePendingTransition(R.anim.hold, R.anim.login_exit);
    }

    @OnClick({R.id.bnt_open_pwd, R.id.bnt_login, R.id.bnt_find_pwd,
            R.id.bnt_register, R.id.bnt_quick_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_quick_login:
                openActivity(Login2Activity.class);
                break;
            case R.id.bnt_login:
                String phone = getTrimmedText(edPhone);
                String pwd = getTrimmedText(edPassword);

                if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // Passwords shorter than six characters are rejected before any request; for
                // example "12345" shows the h_pwd message.
                if (pwd.length() < 6) {
                    showToast(getString(R.string.h_pwd));
                    return;
                }

                Util.hideVirtualKeyPad(activity, edPhone);

                // The code login passes 3 as this third argument, while this screen passes 1.
                Api.login(phone, pwd, 1)
                        .setTaskListener(ProgressSubscriber.create(activity, "正在登录,请稍等..."))
                        .setDataCallback(new LoginSuccessCallback(this))
                        .execute();
                break;
            case R.id.bnt_find_pwd:
                openActivity(ModifyPasswordActivity.class);
                break;
            case R.id.bnt_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.bnt_open_pwd:
                passwordVisible = !passwordVisible;
                // HideReturnsTransformationMethod shows the text as typed, while
                // PasswordTransformationMethod masks each character.
                edPassword.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                bntOpenPwd.setImageResource(passwordVisible ? R.mipmap.ic_bnt_open_pwd : R.mipmap.ic_bnt_close_pwd);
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

}
