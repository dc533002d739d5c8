/*
 * Drives the profile editor against the test server: the full form with a city and twelve wheel
 * rows, the form forced by a product application, and the name and ID number checks. signIn
 * registers and logs in a phone and loads the region list the city picker needs. pickCity must
 * come right after the tap that asked for the picker, since it takes that pending request; pick
 * opens a row's wheel selector, drags it and confirms.
 */
package com.briletec.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import com.briletec.AppSession;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.widget.HwOneLoopSelector;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zalvoria.Wait;
import org.zalvoria.widget.NsLoopView;

public class InfoEditActivityTest extends AppTestCase {
    /**
     * A well-formed ID number that the form accepts and saves as the user's card id.
     */
    static final String ID = "11010519491231002X";

    @Test
    public void profileTakesTheCityAndTwelveWheelsSavesThemAndShowsThemNextTime() throws Exception {
        signIn("13800000201");
        InfoEditActivity edit = (InfoEditActivity) start(new Intent(RuntimeEnvironment.getApplication(), InfoEditActivity.class).putExtra("_flag", 1)); // as Mine opens it
        tap(edit, R.id.city_layout);
        pickCity(edit, R.id.hot_cd);
        int[] rows = {R.id.culture_layout, R.id.work_layout, R.id.income_layout, R.id.income_type_layout, R.id.pledge_layout, R.id.fund_layout,
                R.id.credit_size_layout, R.id.house_layout, R.id.car_layout, R.id.has_loans_layout, R.id.insurance_layout, R.id.credit_record_layout};
        // Rows to drag each wheel by, in rows order; each saved code comes out one more than its
        // entry here, so 4, 2, 3 gives 5, 3, 4 at the start of the string checked below.
        int[] picks = {4, 2, 3, 1, 3, 2, 4, 1, 3, 1, 2, 0};
        // The selector is read through a supplier so it is fetched after the row's tap has shown
        // it, not before.
        for (int i = 0; i < rows.length; i++) pick(edit, rows[i], picks[i], () -> edit.optionSelector);
        edit.edName.setText("张三");
        edit.edIdCard.setText(ID);
        tap(edit, R.id.bnt_commit);
        Wait.until(edit::isFinishing);

        JsonObject saved = server.user("13800000201");
        String[] keys = {"education", "jobType", "income", "incomeType", "socialSecurity", "accFound", "quota", "house", "car", "hasSuccessDebit", "insurance", "credit"};
        StringBuilder codes = new StringBuilder();
        for (String key : keys) codes.append(saved.get(key).getAsString());
        assertEquals("534243524131", codes.toString());
        assertEquals("369", saved.get("cityId").getAsString());
        assertEquals(ID, AppSession.get().getUser().getCardId());

        Activity again = start(new Intent(RuntimeEnvironment.getApplication(), InfoEditActivity.class).putExtra("_flag", 1));
        // Reopening the editor must show the name, the ID, the city and the label of every saved
        // choice.
        assertTrue(texts(again).containsAll(List.of("张三", ID, "成都市", "初中", "个体户", "6000-8000元", "转账工资", "连续6个月", "连续3个月",
                "30000元以上", "有房产，可接受抵押", "有车，不接收抵押", "有", "投保人寿险且投保两年以上", "1年内逾期超过3次或者90天")));
    }

    @Test
    public void profileForcedByAProductAppliesForItAndOpensItsPage() throws Exception {
        signIn("13800000202");
        // Applying for product 3 as a user with no saved profile opens the editor, which follow
        // returns.
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("_pid", 3));
        Wait.until(() -> texts(detail).contains("安心花"));
        tap(detail, R.id.bnt_apply);
        InfoEditActivity edit = (InfoEditActivity) follow();
        edit.edName.setText("王五");
        edit.edIdCard.setText(ID);
        tap(edit, R.id.bnt_commit);
        // After saving, the app applies for the product and starts its H5 page; the test waits for
        // that start, then checks the page URL, the recorded application and the saved name.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/product-3", page.getStringExtra("_key_url"));
        assertEquals(3, server.applications().get(0).get("productId").getAsInt());
        assertEquals("王五", server.user("13800000202").get("realName").getAsString());
    }

    @Test
    public void profileNeedsANameAndAValidIdNumber() throws Exception {
        signIn("13800000203");
        InfoEditActivity edit = (InfoEditActivity) start(new Intent(RuntimeEnvironment.getApplication(), InfoEditActivity.class).putExtra("_flag", 1));
        edit.edIdCard.setText(ID);
        tap(edit, R.id.bnt_commit);
        // With no name, the commit is refused with the name prompt even though the ID is valid.
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        edit.edName.setText("张三");
        // too short, 31 February, a wrong check character
        for (String bad : new String[] {"1101051949123100", "110105194902310026", "110105194912310021"}) {
            // Resets toasts so each bad number must raise its own toast.
            ShadowToast.reset();
            edit.edIdCard.setText(bad);
            tap(edit, R.id.bnt_commit);
            // The bad number is the failure message, naming the case that slipped through.
            assertEquals(bad, "请输入有效的身份证号", ShadowToast.getTextOfLatestToast());
        }
        runFor(500);
        // After all the refused commits the form stays open and the server holds no name for the
        // user.
        assertFalse(edit.isFinishing());
        assertFalse(server.user("13800000203").has("realName"));
    }

    /** Registers and logs the phone in, and loads the city list as the splash screen does. */
    static void signIn(String phone) {
        server.addUser(phone, "secret1");
        run(Api.login(phone, "secret1", 1));
        Api.fetchRegions().execute();
        // The fetch is fired without run, so this wait is what makes the region list present
        // before signIn returns.
        Wait.until(() -> AppSession.get().getRegionList() != null);
    }

    /** Opens the city picker the screen asked for, taps a city there and hands the result back. */
    static void pickCity(Activity screen, int city) throws Exception {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = start(request);
        tap(picker, city);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the asking screen, as the system would
        // on return.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps a row, drags its wheel up by the given rows, holding still before letting go, and confirms. */
    static void pick(Activity screen, int row, int rows, Supplier<HwOneLoopSelector> selector) {
        tap(screen, row);
        runFor(300);
        NsLoopView wheel = (NsLoopView) selector.get().findViewById(R.id.loop_one);
        // The drag starts mid-wheel and moves up by rows times a row height taken as twice 16 sp
        // in pixels, rounded; at a scale of 1 a row is 32 px, so 4 rows end 128 px higher.
        float y = wheel.getHeight() / 2F, to = y - rows * Math.round(2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()));
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        // The second move stays at the same spot 450 ms later, so the finger is still when it
        // lifts and the wheel settles on the dragged row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 10, to, 0));
        runFor(300);
        selector.get().findViewById(R.id.bnt_right).performClick();
        runFor(300);
    }
}
