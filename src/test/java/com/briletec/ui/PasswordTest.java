/*
 * Covers resetting a forgotten password from the login screen, changing it from settings with a
 * wrong code, and logging out from settings, all against the test server with an account made per
 * test.
 */
package com.briletec.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import com.briletec.AppSession;
import com.briletec.R;
import com.briletec.api.Api;
import org.junit.Test;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppPreferences;

public class PasswordTest extends AccountTestCase {

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        server.addUser("13900000021", "secret1");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.bnt_find_pwd);
        Activity modify = follow();
        type(modify, R.id.ed_phone, "13900000021");
        tap(modify, R.id.bnt_request_code);
        toast("验证码已经发送，请注意查收");
        type(modify, R.id.ed_password, "secret2");
        // Reads back the code the server stored when the request was sent.
        type(modify, R.id.ed_code, server.smsCode("13900000021", "2"));
        tap(modify, R.id.bnt_commit);
        toast("密码修改成功");
        assertTrue(modify.isFinishing());

        // The login screen that opened the reset is still open and must now accept the new
        // password.
        type(login, R.id.ed_phone, "13900000021");
        type(login, R.id.ed_password, "secret2");
        tap(login, R.id.bnt_login);
        Wait.until(login::isFinishing);
        assertEquals("13900000021", AppSession.get().getUser().getPhone());
    }

    @Test
    public void passwordChangeRefusesAWrongCode() throws Exception {
        server.addUser("13900000022", "secret1");
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.item_modify);
        Activity modify = follow();
        type(modify, R.id.ed_phone, "13900000022");
        tap(modify, R.id.bnt_request_code);
        toast("验证码已经发送，请注意查收");
        type(modify, R.id.ed_password, "secret2");
        type(modify, R.id.ed_code, "x");
        tap(modify, R.id.bnt_commit);
        toast("验证码错误");
        assertFalse(modify.isFinishing());
        // The wrong code left the old password working: a direct login with it still returns a
        // user.
        assertTrue(run(Api.login("13900000022", "secret1", 1)) instanceof com.briletec.entity.UserEntity);
    }

    @Test
    public void logoutFromSettingsAfterConfirming() throws Exception {
        server.addUser("13900000023", "secret1");
        run(Api.login("13900000023", "secret1", 1));
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.item_logout);
        // Tapping logout at first only shows a confirmation dialog.
        assertTrue(setting.logoutDialog.isShow());
        setting.logoutDialog.findViewById(R.id.bnt_exit).performClick(); // changed their mind
        runFor(300);
        // Dismissing the dialog keeps the user signed in.
        assertFalse(setting.logoutDialog.isShow());
        assertNotNull(AppSession.get().getUser());

        tap(setting, R.id.item_logout);
        setting.logoutDialog.findViewById(R.id.bnt_ok).performClick();
        // Confirming logs out on the server, whose record loses its token, and also clears the
        // session, empties _uj and closes settings.
        Wait.until(() -> !server.user("13900000023").has("token"));
        assertNull(AppSession.get().getUser());
        assertEquals("", AppPreferences.getPreferences().getString("_uj"));
        assertTrue(setting.isFinishing());
    }
}
