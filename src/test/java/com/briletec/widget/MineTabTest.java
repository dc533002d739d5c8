/*
 * Checks the Mine tab and the screens its rows open. `mineTab()` opens the main screen, drops the
 * Intent it started on launch and switches to the fourth tab. `tapToOpen()` clicks one visible row
 * and returns whatever activity it started. That way each assertion checks a single row's
 * destination, both logged in, where the header shows the masked phone, and logged out, where the
 * header leads through login and register to the service terms.
 */
package com.briletec.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.ui.AboutActivity;
import com.briletec.ui.ApplyRecordActivity;
import com.briletec.ui.FeedbackActivity;
import com.briletec.ui.HelpActivity;
import com.briletec.ui.InfoEditActivity;
import com.briletec.ui.LoginActivity;
import com.briletec.ui.ProtocolActivity;
import com.briletec.ui.SettingActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (Tab4Fragment) and the pages it opens. */
public class MineTabTest extends AppTestCase {

    @Test
    public void loggedInMineTabShowsThePhoneAndOpensEachPage() throws Exception {
        // The user must be logged in before the main screen is built, so the header shows the
        // phone from the start.
        server.addUser("13800000021", "secret1");
        run(Api.login("13800000021", "secret1", 1));
        Activity main = mineTab();
        List<String> texts = texts(main);
        // This header masks with spaces around the stars, unlike the home ticker's format.
        assertTrue(texts.contains("138 **** 0021"));
        assertFalse(texts.contains("点击登录 / 注册"));

        assertEquals(ApplyRecordActivity.class.getName(), tapToOpen(main, R.id.item_apply).getComponent().getClassName());
        Intent profile = tapToOpen(main, R.id.item_info);
        assertEquals(InfoEditActivity.class.getName(), profile.getComponent().getClassName());
        // `_flag` is 1 when the profile is opened from this tab; ProductsTest expects 2 when a
        // product forces it.
        assertEquals(1, profile.getIntExtra("_flag", 0));
        assertEquals(HelpActivity.class.getName(), tapToOpen(main, R.id.item_help).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tapToOpen(main, R.id.item_setting).getComponent().getClassName());
        // A logged-in header starts no screen, so `tapToOpen` finds no Intent and returns null.
        assertNull(tapToOpen(main, R.id.user_info_layout));

        Activity about = start(tapToOpen(main, R.id.item_about));
        assertTrue(about instanceof AboutActivity);
        // The expected text is built from the package manager's version name, so it follows
        // whatever version the build sets.
        assertTrue(texts(about).contains("v" + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName));
        about.findViewById(R.id.qq_copy_layout).performClick();
        // Tapping the row copies the number to the clipboard and confirms with a toast.
        assertEquals("123456789", about.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        Activity feedback = start(tapToOpen(main, R.id.item_feedback));
        assertTrue(feedback instanceof FeedbackActivity);
        assertTrue(texts(feedback).contains("意见反馈"));
        // Only the scheme of the loaded URL is checked.
        assertTrue(shadowOf((WebView) feedback.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void loggedOutHeaderAsksToLogInWhenceRegisterShowsTheProtocol() throws Exception {
        Activity main = mineTab();
        List<String> texts = texts(main);
        assertTrue(texts.contains("点击登录 / 注册"));
        // Logged out, the apply-record, profile and settings rows are not among the shown texts.
        assertFalse(texts.contains("申请记录") || texts.contains("个人资料") || texts.contains("设置"));
        Activity login = start(tapToOpen(main, R.id.user_info_layout));
        assertTrue(login instanceof LoginActivity);
        // Each screen is started from the Intent the previous one asked for, following login,
        // register, terms in order.
        Activity register = start(tapToOpen(login, R.id.bnt_register));
        Activity protocol = start(tapToOpen(register, R.id.bnt_protocol));
        assertTrue(protocol instanceof ProtocolActivity);
        assertTrue(texts(protocol).contains("服务协议"));
    }

    private static Activity mineTab() throws Exception {
        Activity main = openMain();
        // Cleared so the first `tapToOpen` cannot return the Intent left from launch instead of
        // the row's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the location permission request
        main.findViewById(R.id.main_tab_4).performClick();
        // Gives the tab switch 200 ms of looper time to show the tab's views.
        runFor(200);
        return main;
    }

    /** Taps the view; answers the screen it asked for, or null. */
    private static Intent tapToOpen(Activity screen, int id) {
        View row = screen.findViewById(id);
        // `performClick` fires even on a hidden view, so visibility is asserted first to make the
        // tap one a user could make.
        assertTrue(row.isShown());
        row.performClick();
        // Lets posted click work run; unlike `next()` it does not wait, so a row that starts
        // nothing yields null.
        runFor(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
