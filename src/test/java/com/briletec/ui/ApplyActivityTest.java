/*
 * Drives the quick loan application screen through three cases. It sends a full application to the
 * server, follows the path from the profile form to the success screen and back to the home tab,
 * and checks the refusals for a missing amount or term. The sign-in and picker helpers come from
 * InfoEditActivityTest.
 */
package com.briletec.ui;

import static com.briletec.ui.InfoEditActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zalvoria.Wait;

public class ApplyActivityTest extends AppTestCase {

    @Test
    public void quickApplicationSendsTheWheelsCityAndAmount() throws Exception {
        signIn("13800000301");
        ApplyActivity apply = (ApplyActivity) start(new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class).putExtra("_num", "5000")); // as the home tab opens it
        // Picks position 1 of the usage wheel and position 5 of the term wheel, which the
        // assertion below expects to arrive as usageType 2 and limitMonth 6.
        pick(apply, R.id.ed_use_layout, 1, () -> apply.useSelector);
        pick(apply, R.id.ed_time_layout, 5, () -> apply.timeSelector);
        tap(apply, R.id.ed_city_layout);
        // The Beijing hot-city button, which the assertion below expects to be sent as cityId 361
        // and cityValue 北京市.
        pickCity(apply, R.id.hot_bj);
        apply.edName.setText("李四");
        tap(apply, R.id.bnt_apply);
        // The screen finishes itself after a successful request.
        Wait.until(apply::isFinishing);
        assertEquals("申请成功，请您注意保持手机畅通", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.businessApplications().get(0);
        assertEquals("李四 13800000301 361 北京市 5000 2 6", String.join(" ", sent.get("realName").getAsString(), sent.get("phone").getAsString(),
                sent.get("cityId").getAsString(), sent.get("cityValue").getAsString(), sent.get("daimun").getAsString(),
                sent.get("usageType").getAsString(), sent.get("limitMonth").getAsString()));
    }

    @Test
    public void applyOkAfterTheProfileReturnsToTheHomeTab() throws Exception {
        placeDevice(30.5728, 104.0668, "成都市"); // location granted, so the home screen asks for nothing
        signIn("13800000302");
        MainActivity main = openMain();
        ((RadioButton) main.findViewById(R.id.main_tab_2)).performClick();
        InfoEditActivity edit = (InfoEditActivity) start(new Intent(RuntimeEnvironment.getApplication(), InfoEditActivity.class)); // as quick apply opens it for an unverified user
        edit.edName.setText("赵六");
        edit.edIdCard.setText(ID);
        tap(edit, R.id.bnt_commit);
        // peek leaves the intent queued so that follow can start it.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity ok = follow();
        assertTrue(String.valueOf(ok), ok instanceof ApplyOkActivity);
        tap(ok, R.id.bnt_look);
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_1)).isChecked());
        // The success screen and the form both close, while the home screen stays open.
        assertTrue(ok.isFinishing() && edit.isFinishing() && !main.isFinishing());
    }

    @Test
    public void applicationNeedsAnAmountAndATerm() throws Exception {
        signIn("13800000303");
        ApplyActivity apply = (ApplyActivity) start(new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class));
        tap(apply, R.id.ed_city_layout);
        pickCity(apply, R.id.hot_sh);
        apply.edName.setText("李四");
        pick(apply, R.id.ed_use_layout, 0, () -> apply.useSelector);
        // The term wheel is never picked, so the refusals come in order: missing amount, zero
        // amount, then missing term.
        tap(apply, R.id.bnt_apply);
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        apply.edMoney.setText("0");
        tap(apply, R.id.bnt_apply);
        assertEquals("无效的贷款金额", ShadowToast.getTextOfLatestToast());
        apply.edMoney.setText("3000");
        tap(apply, R.id.bnt_apply);
        assertEquals("请选择贷款期限", ShadowToast.getTextOfLatestToast());
        // Gives any request half a second, after which no application may have reached the server.
        runFor(500);
        assertFalse(apply.isFinishing());
        assertTrue(server.businessApplications().isEmpty());
    }
}
