/*
 * Covers registration against the test server: the success path, which also checks the protocol
 * page, the code button's countdown and the new user's city, and the refusals of a bad number, a
 * short password and a wrong code.
 */
package com.briletec.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;
import com.briletec.AppSession;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.LocationHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppPreferences;

public class RegisterTest extends AccountTestCase {

    @Test
    public void registerWithAnSmsCodeLogsTheNewUserIn() throws Exception {
        placeDevice(30.5728, 104.0668, "成都市"); // the new user's city is where the device is
        run(Api.fetchRegions());
        LocationHelper.getInstance(RuntimeEnvironment.getApplication()).start();
        // Registration takes the city from the current region, so the test waits until location
        // has filled it in.
        Wait.until(() -> AppSession.get().getCurrentRegion() != null);
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.bnt_register);
        Activity register = follow();
        tap(register, R.id.bnt_protocol);
        Activity protocol = follow();
        assertTrue(protocol instanceof ProtocolActivity);
        assertTrue(texts(protocol).contains("服务协议"));

        type(register, R.id.ed_phone, "13900000001");
        tap(register, R.id.bnt_request_code);
        toast("验证码已经发送，请注意查收");
        TextView request = register.findViewById(R.id.bnt_request_code);
        // The button counts down from 60 seconds and stays unclickable; 59 is accepted in case a
        // tick has already passed.
        assertTrue(request.getText().toString().matches("(60|59)s") && !request.isClickable());
        type(register, R.id.ed_password, "secret1");
        type(register, R.id.ed_code, server.smsCode("13900000001", "1"));
        tap(register, R.id.bnt_register);
        toast("恭喜你，注册成功");

        String token = server.user("13900000001").get("token").getAsString();
        assertEquals(token, AppSession.get().getToken());
        assertEquals("成都市", server.user("13900000001").get("cityName").getAsString());
        assertTrue(AppPreferences.getPreferences().getString("_uj").contains(token));
        // Registering also closes the login screen beneath it.
        assertTrue(register.isFinishing() && login.isFinishing());
        ((RegisterActivity) register).codeSentTime -= 60_000; // a minute on, a new code can be asked for
        // One second lets the countdown tick again, find a minute gone since codeSentTime, and
        // reset the button.
        runFor(1000);
        assertTrue(request.getText().toString().equals("获取验证码") && request.isClickable());
    }

    @Test
    public void registerRefusesABadPhoneAShortPasswordAndAWrongCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.ed_phone, "1390000");
        tap(register, R.id.bnt_request_code);
        toast("请输入正确的手机号码");
        // No code was stored for the malformed number, so no request was sent for it.
        assertNull(server.smsCode("1390000", "1"));

        type(register, R.id.ed_phone, "13900000002");
        tap(register, R.id.bnt_request_code);
        toast("验证码已经发送，请注意查收");
        // Seven characters with the spaces yet still refused, so the surrounding spaces don't
        // count toward the six.
        type(register, R.id.ed_password, " 12345 ");
        tap(register, R.id.bnt_register);
        toast("请输入至少6位密码");
        type(register, R.id.ed_password, "secret1");
        tap(register, R.id.bnt_register);
        toast("请输入短信验证码");
        // A code with an extra leading character must not match.
        type(register, R.id.ed_code, "x" + server.smsCode("13900000002", "1"));
        tap(register, R.id.bnt_register);
        toast("验证码错误");
        assertNull(server.user("13900000002"));
        assertNull(AppSession.get().getUser());
        assertFalse(register.isFinishing());
    }
}
