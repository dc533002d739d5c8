/*
 * Checks that the application record screen lists only the signed-in user's applications, each
 * dated today, and that tapping a row opens that product's detail page. One user applies for
 * product 3 and logs out before a second user applies for products 1 and 2, so the expected list
 * holds exactly two product rows.
 */
package com.briletec.ui;

import static com.briletec.ui.InfoEditActivityTest.signIn;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import com.briletec.AppSession;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.widget.PullRefreshView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.zalvoria.Wait;

public class ApplyRecordActivityTest extends AppTestCase {

    @Test
    public void recordsListTheUsersProductsWithTheirDatesAndOpenTheProduct() throws Exception {
        signIn("13800000401");
        run(Api.applyProduct(3)); // someone else's application
        AppSession.get().logout();
        signIn("13800000402");
        run(Api.applyProduct(1));
        run(Api.applyProduct(2));

        Activity records = start(new Intent(RuntimeEnvironment.getApplication(), ApplyRecordActivity.class)); // as Mine opens it
        // The list fills only after its request returns, so the test waits for the second row's
        // name before reading the texts.
        Wait.until(() -> texts(records).contains("闪电借"));
        String day = "申请时间: " + new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(List.of("返回", "申请记录", "月光贷", day, "闪电借", day), texts(records));

        ((PullRefreshView) records.findViewById(R.id.pull_view)).getRecyclerView().getChildAt(0).performClick();
        Activity detail = follow();
        assertTrue(detail instanceof ProductDetailActivity);
        Wait.until(() -> texts(detail).contains("凭身份证即可申请"));
        assertEquals("月光贷", texts(detail).get(1));
    }
}
