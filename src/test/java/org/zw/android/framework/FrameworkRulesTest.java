/*
 * Robolectric tests of the framework's helper rules, run under AppApplication. The application
 * must already have made the facade, the screen width and the preferences ready. The tests then
 * check the rules of several helpers: preference and intent-extra defaults, text, phone, number,
 * date and MD5 parsing, file copying into created folders, and which activities the activity
 * manager finishes.
 */
package org.zw.android.framework;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import java.io.ByteArrayInputStream;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zalvoria.util.NsActivityManager;
import org.zalvoria.util.NsIOUtil;
import org.zalvoria.util.NsMD5Util;
import org.zalvoria.util.NsUtils;
import org.zw.android.framework.app.AppApplication;
import org.zw.android.framework.app.AppBundleUtil;
import org.zw.android.framework.app.AppConfig;
import org.zw.android.framework.app.AppPreferences;
import org.zw.android.framework.impl.FrameworkFacade;
import org.zw.android.framework.util.DateUtils;
import org.zw.android.framework.util.FileUtil;
import org.zw.android.framework.util.NumberUtils;
import org.zw.android.framework.util.StringUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FrameworkRulesTest {

    @Test
    public void applicationMakesFacadePreferencesAndScreenWidthReady() {
        // The facade's context is the Robolectric application itself, so AppApplication must set
        // it up during start-up.
        assertSame(RuntimeEnvironment.getApplication(), FrameworkFacade.getFrameworkFacade().getContext());
        assertTrue(AppConfig.SCREEN_WIDTH > 0);
        AppPreferences p = AppPreferences.getPreferences();
        // Keys that were never written read back as empty string, zero and false, not null or an
        // exception.
        assertEquals("", p.getString("_uj"));
        assertEquals(0, p.getLong("_city_json"));
        assertFalse(p.getBoolean("_version"));
        p.putString("_uj", "{}");
        p.putLong("_city_json", 7);
        p.putBoolean("_version", true);
        assertEquals("{}", p.getString("_uj"));
        assertEquals(7, p.getLong("_city_json"));
        assertTrue(p.getBoolean("_version"));
    }

    @Test
    public void bundleReadsExtrasWithDefaultsWhenAbsent() {
        // Extras are read through the helper attached to the intent; a missing int gives 0 and a
        // missing object gives null.
        AppBundleUtil bundle = AppBundleUtil.attach(new Intent().putExtra("_flag", 2).putExtra("_url", "u"));
        assertEquals(2, bundle.findInteger("_flag"));
        assertEquals(0, bundle.findInteger("_pid"));
        assertEquals("u", bundle.findString("_url"));
        assertNull(bundle.findObject("_obj"));
        assertNull(AppBundleUtil.attach(new Intent()).findObject("_city"));
    }

    @Test
    public void textAndNumberRules() {
        // Text that is only whitespace counts as empty, but text with any visible character does
        // not, even with leading spaces.
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(" \t") && !StringUtils.isEmpty(" a"));
        assertTrue(StringUtils.isPhone("13800138000") && StringUtils.isPhone("19912345678"));
        // Only 11 digits are accepted here: the 12 prefix, 10 or 12 digits, a letter or null are
        // all rejected, while 138 and 199 prefixes pass.
        assertFalse(StringUtils.isPhone("12800138000") || StringUtils.isPhone("1380013800")
                || StringUtils.isPhone("138001380001") || StringUtils.isPhone("1380013800a") || StringUtils.isPhone(null));
        assertEquals(5000, NumberUtils.toInt(" 5000 "));
        // Surrounding spaces are trimmed and a decimal is cut to its integer part, so "12.5" gives
        // 12 rather than failing.
        assertEquals(12, NumberUtils.toInt("12.5"));
        // Unparseable text and null both give 0 from either helper, so the sum of the four is 0.
        assertEquals(0, NumberUtils.toInt("abc") + NumberUtils.toInt(null) + NsUtils.toInt("x") + NsUtils.toInt(null));
        assertEquals(42, NsUtils.toInt("42"));
        // Arguments are paired as key then value, so one pair gives a one-entry map.
        assertEquals("1", NsUtils.arrayToMap("If-Modified-Since", "1").get("If-Modified-Since"));
        // toDate takes both a date with a time and a date alone, and an unparseable string formats
        // to an empty string.
        assertEquals("2017/05/01", DateUtils.toDateString(DateUtils.toDate("2017-05-01 10:20:30"), "yyyy/MM/dd"));
        assertEquals("2017/05/02", DateUtils.toDateString(DateUtils.toDate("2017-05-02"), "yyyy/MM/dd"));
        assertEquals("", DateUtils.toDateString(DateUtils.toDate("soon"), "yyyy/MM/dd"));
        // The digest is returned as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", NsMD5Util.md5("abc"));
    }

    @Test
    public void filesAreCopiedAndReadBack() throws Exception {
        // The call creates the folder as well as returning its path.
        String dir = FileUtil.createPrivateDataPath(RuntimeEnvironment.getApplication(), "conf");
        assertTrue(new File(dir).isDirectory());
        String path = new File(dir, "zh_city_json").getAbsolutePath();
        assertTrue(FileUtil.copyInputStreamToFile(new ByteArrayInputStream("[\"北京市\"]".getBytes("UTF-8")), path));
        // The Chinese text reads back unchanged, so the bytes are copied exactly and read back as
        // UTF-8.
        assertEquals("[\"北京市\"]", NsIOUtil.readInputStreamToString(new java.io.FileInputStream(path)));
        assertTrue(new File(FileUtil.createSdcardDataPath("sound")).isDirectory());
    }

    @Test
    public void activityManagerFinishesWhatItHolds() {
        // Activity c is built but never added, so finishing everything must leave it alone.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        NsActivityManager.addActivity(a);
        NsActivityManager.addActivity(b);
        NsActivityManager.finishActivity(a);
        assertTrue(a.isFinishing());
        // Activity a has already been finished on its own; finishAllActivity then finishes b,
        // which is still held.
        NsActivityManager.finishAllActivity();
        assertTrue(b.isFinishing());
        assertFalse(c.isFinishing());
    }
}
