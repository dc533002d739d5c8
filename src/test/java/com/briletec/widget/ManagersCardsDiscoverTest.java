/*
 * Checks the manager, credit-card and discover lists, reusing HomeTest's helpers and
 * `ProductsTest.all` through static imports. Each test starts at `home()` and taps a row, either
 * in a home preview fragment or in the full list of the products tab. It then checks the Intent
 * `next()` returns; `assertPage` checks web-page Intents against the fake server's base URL and
 * the title extra.
 */
package com.briletec.widget;

import static com.briletec.widget.HomeTest.*;
import static com.briletec.widget.ProductsTest.all;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.entity.ManagerEntity;
import com.briletec.ui.H5Activity;
import com.briletec.ui.LoginActivity;
import com.briletec.ui.MainActivity;
import com.briletec.ui.ProductDetailActivity;
import java.util.List;
import org.junit.Test;
import org.zalvoria.Wait;

public class ManagersCardsDiscoverTest extends AppTestCase {

    @Test
    public void theCitysManagersOpenTheirDetailWithTheScopeAndCallAfterLogin() throws Exception {
        MainActivity main = home();
        Sub2Fragment near = sub(main, Sub2Fragment.class);
        // Logged out, the phone button on the first manager row opens login instead of dialling.
        tap(near.container.getChildAt(0).findViewById(R.id.right_phone));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Tapping the row itself needs no login and passes the whole ManagerEntity as `_obj`.
        tap(near.container.getChildAt(0));
        assertEquals("吴经理", ((ManagerEntity) next().getSerializableExtra("_obj")).getName());
        tap(near.getView().findViewById(R.id.bnt_more));
        // `all(main)` is null until the products tab's child fragment is attached, so it is
        // checked before use on every poll.
        Wait.until(() -> all(main) != null && all(main).managerLayout.isShown() && texts(main).contains("吴经理"));
        RecyclerView list = all(main).managerLayout.refreshView.getRecyclerView();
        assertEquals(1, list.getAdapter().getItemCount()); // 成都市 has one
        // The full list keeps the same rule as the preview: the phone button asks for login first.
        tap(list.getChildAt(0).findViewById(R.id.right_phone));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        tap(list.getChildAt(0));
        Intent open = next();
        assertEquals("吴经理", ((ManagerEntity) open.getSerializableExtra("_obj")).getName());

        Activity detail = start(open);
        assertTrue(texts(detail).containsAll(List.of("吴经理", "1万-50万", "0.42%起", "信用贷款", "税单贷款", "成都本地快速审批")));
        tap(detail.findViewById(R.id.bnt_apply));
        // The detail's apply button also asks for login while logged out.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login("13800000041");
        tap(detail.findViewById(R.id.bnt_apply));
        Intent call = next();
        // Once logged in, the same button opens the dialer with the manager's number and places no
        // call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000508", call.getDataString());
    }

    @Test
    public void creditCardsOpenTheirPagesFromHomeAndFromTheCardsTab() throws Exception {
        MainActivity main = home();
        Sub3Fragment cards = sub(main, Sub3Fragment.class);
        // Child 1 is the second card, so it opens the second card's page.
        tap(cards.container.getChildAt(1));
        assertPage(next(), "/page/card-2", "广发银行信用卡");
        tap(cards.getView().findViewById(R.id.bnt_more));
        Wait.until(() -> all(main) != null && all(main).creditCardLayout.isShown() && texts(main).contains("浦发银行信用卡"));
        RecyclerView list = all(main).creditCardLayout.refreshView.getRecyclerView();
        // Child 2 in the full list is the third card.
        tap(list.getChildAt(2));
        assertPage(next(), "/page/card-3", "浦发银行信用卡");
    }

    @Test
    public void discoverOpensALinkInTheWebPageAndAProductIdInTheProductScreen() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.main_tab_3));
        Tab3Fragment tab = (Tab3Fragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        // Waits for the discover list to load before rows are read from the RecyclerView.
        Wait.until(() -> texts(main).contains("本周推荐：闪电借"));
        RecyclerView list = tab.pullRefreshView.getRecyclerView();
        // Rows in one list carry either a link or a product id, and the row's data decides which
        // screen opens.
        tap(list.getChildAt(1));
        assertPage(next(), "/page/discover-2", "征信报告怎么看");
        tap(list.getChildAt(2));
        Intent product = next();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("_pid", 0));
        Activity detail = start(product);
        // Waits for the detail to load its product before checking the name field.
        Wait.until(() -> texts(detail).contains("最快10分钟到账"));
        assertEquals("闪电借", text(detail, R.id.item_name));
    }

    /**
     * Compares the full URL built from `server.baseUrl()` and the title extra together, so a page
     * opened with the wrong title also fails.
     */
    private static void assertPage(Intent page, String path, String title) {
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + path, page.getStringExtra("_key_url"));
        assertEquals(title, page.getStringExtra("_key_title"));
    }
}
