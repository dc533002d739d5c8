/*
 * Covers the password login and the SMS-code quick login against the test server, each test
 * registering its own phone number. A successful login is checked by the session's token matching
 * the server's and by that token being in the preference stored under _uj.
 */
package com.briletec.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import com.briletec.AppSession;
import com.briletec.R;
import org.junit.Test;
import org.zw.android.framework.app.AppPreferences;

public class LoginTest extends AccountTestCase {

    @Test
    public void passwordLoginShowsThePasswordOnRequestAndLogsIn() throws Exception {
        server.addUser("13900000011", "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_phone, "13900000011");
        type(login, R.id.ed_password, "secret1");
        EditText password = login.findViewById(R.id.ed_password);
        tap(login, R.id.bnt_open_pwd);
        // The eye button toggles the field between showing its text and masking it.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login, R.id.bnt_open_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        tap(login, R.id.bnt_login);
        org.zalvoria.Wait.until(login::isFinishing);
        String token = server.user("13900000011").get("token").getAsString();
        assertEquals(token, AppSession.get().getToken());
        // The token is also written into the saved preference _uj, not only into the in-memory
        // session.
        assertTrue(AppPreferences.getPreferences().getString("_uj").contains(token));
    }

    @Test
    public void quickLoginWithAnSmsCodeLogsIn() throws Exception {
        server.addUser("13900000012", "secret1");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.bnt_quick_login);
        Activity quick = follow();
        type(quick, R.id.ed_phone, "13900000012");
        tap(quick, R.id.bnt_request_code);
        toast("验证码已经发送，请注意查收");
        type(quick, R.id.ed_code, server.smsCode("13900000012", "3"));
        tap(quick, R.id.bnt_login);
        // Logging in from the quick screen closes both it and the password login that opened it.
        org.zalvoria.Wait.until(() -> quick.isFinishing() && login.isFinishing());
        assertEquals(server.user("13900000012").get("token").getAsString(), AppSession.get().getToken());
    }

    @Test
    public void loginRefusesAShortOrWrongPassword() throws Exception {
        server.addUser("13900000013", "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_phone, "13900000013");
        type(login, R.id.ed_password, "12345");
        // A five-character password is refused on length; the wrong six-character one after it
        // gets the credentials message instead.
        tap(login, R.id.bnt_login);
        toast("请输入至少6位密码");
        type(login, R.id.ed_password, "secret2");
        tap(login, R.id.bnt_login);
        toast("手机号或密码错误");
        assertNull(AppSession.get().getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void quickLoginNeedsACodeRequestedForTheNumberAndTheRightCode() throws Exception {
        server.addUser("13900000014", "secret1");
        Login2Activity quick = open(Login2Activity.class);
        type(quick, R.id.ed_phone, "13900000014");
        type(quick, R.id.ed_code, "123456");
        // Logging in before any code was requested for the number is refused with the phone-number
        // message, even though the number is registered.
        tap(quick, R.id.bnt_login);
        toast("请输入正确的手机号码");
        type(quick, R.id.ed_phone, "13900000015"); // not registered
        tap(quick, R.id.bnt_request_code);
        toast("该手机号未注册");
        type(quick, R.id.ed_phone, "13900000014");
        tap(quick, R.id.bnt_request_code);
        toast("验证码已经发送，请注意查收");
        type(quick, R.id.ed_code, "x");
        // After a real code request, a wrong code is still refused and no user is set.
        tap(quick, R.id.bnt_login);
        toast("验证码错误");
        assertNull(AppSession.get().getUser());
    }
}
