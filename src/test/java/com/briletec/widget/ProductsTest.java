/*
 * Checks the products tab and the product detail screen. The helpers `all`, `products`, `ids` and
 * `tag` reach the tab's AllFragment, its list adapter, the ids in list order, and a filter tag by
 * its text; ManagersCardsDiscoverTest also uses `all`. The tests cover tag filtering from home,
 * paging at the list's end with a pull to start over, and the login and profile checks of the
 * apply button. They also cover the logout when the server has ended a session, and that the tab
 * reloads its lists and logs pauses once its view is rebuilt.
 */
package com.briletec.widget;

import static com.briletec.widget.HomeTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.briletec.AppSession;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.entity.ProductEntity;
import com.briletec.ui.H5Activity;
import com.briletec.ui.InfoEditActivity;
import com.briletec.ui.LoginActivity;
import com.briletec.ui.MainActivity;
import com.briletec.ui.ProductDetailActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppPreferences;

public class ProductsTest extends AppTestCase {

    static AllFragment all(MainActivity main) {
        // The outer tab is found by tag; its AllFragment is the child fragment in
        // `R.id.product_fg`.
        Tab2Fragment tab = (Tab2Fragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Can be null before that child is attached, which is why callers wait on `all(main) !=
        // null`.
        return (AllFragment) tab.getChildFragmentManager().findFragmentById(R.id.product_fg);
    }

    static ProductListAdapter products(MainActivity main) {
        // Reaches the adapter through the list view's `adapter` field, so it is the adapter
        // currently in use.
        return (ProductListAdapter) all(main).productLayout.refreshView.adapter;
    }

    static List<Integer> ids(ProductListAdapter adapter) {
        // Keeps list order, so comparing with `List.of` checks the order as well as the set.
        return adapter.items.stream().map(ProductEntity::getId).collect(Collectors.toList());
    }

    static TextView tag(ViewGroup tags, String name) {
        // Tags sit in rows of lines; both levels are scanned and the first TextView whose text
        // equals the name wins.
        for (int row = 0; row < tags.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) tags.getChildAt(row);
            for (int i = 0; i < line.getChildCount(); i++) {
                // Every child of a line is cast to TextView, so any other child type fails with
                // ClassCastException.
                if (name.equals(((TextView) line.getChildAt(i)).getText().toString())) return (TextView) line.getChildAt(i);
            }
        }
        // Failing here names the tag, instead of a null surfacing later.
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void aHomeTagFiltersTheProductsWhoseDetailTranslatesItsCodesAndAppliesByTheLink() throws Exception {
        login("13800000031");
        MainActivity main = home();
        Sub1Fragment preview = sub(main, Sub1Fragment.class);
        tap(preview.container.getChildAt(0));
        // The first row of the home preview opens product 1.
        assertEquals(1, next().getIntExtra("_pid", 0));
        tap(tag(preview.tagLayout, "大额低息"));
        // Tapping a home tag switches to the products tab, and the list is filtered to ids 4, 5,
        // 6, 7, 9 and 10 in this order.
        Wait.until(() -> all(main) != null && ids(products(main)).equals(List.of(4, 5, 6, 7, 9, 10)));
        assertTrue(texts(main).contains("线上极速贷"));
        ProductLayout layout = all(main).productLayout;
        // The tag chosen on home is shown as selected in the tab's own tag row, in opaque white
        // text.
        assertEquals(0xFFFFFFFF, tag(layout.tagLayout, "大额低息").getCurrentTextColor());
        tap(tag(layout.tagLayout, "无需征信"));
        // Choosing another tag here reloads the list to ids 2 and 8.
        Wait.until(() -> ids(products(main)).equals(List.of(2, 8)));
        // Lets the RecyclerView lay out the new rows before `getChildAt(0)` reads one.
        runFor(100);
        RecyclerView list = layout.refreshView.getRecyclerView();
        tap(list.getChildAt(0));

        Intent open = next();
        assertEquals(2, open.getIntExtra("_pid", 0));
        Activity detail = start(open);
        // Waits for the detail's own load before reading its fields.
        Wait.until(() -> texts(detail).contains("凭身份证即可申请"));
        assertEquals("月光贷", text(detail, R.id.item_name));
        assertEquals("5000元以下", text(detail, R.id.item_range_txt));
        assertEquals("到期还本", text(detail, R.id.item_refund_time_txt));
        // The requirement fields carry a label prefix, and several values are joined with a comma.
        assertEquals("身份要求: 上班族,自由职业", text(detail, R.id.item_identity_txt));
        assertEquals("资质要求: 有社保", text(detail, R.id.item_aptitude_txt));
        assertEquals("办理时间: 当天放款", text(detail, R.id.item_dispose_time_txt));
        tap(detail.findViewById(R.id.bnt_apply));
        Intent page = next();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/product-2", page.getStringExtra("_key_url"));
        // Applying records an application on the server with the product id and the logged-in
        // phone, and opens the product's page.
        assertEquals(2, server.applications().get(0).get("productId").getAsInt());
        assertEquals("13800000031", server.applications().get(0).get("phone").getAsString());
    }

    @Test
    public void theListPagesOnAtItsEndUntilFewerThanAPageComeBackAndPullingStartsOver() throws Exception {
        MainActivity main = home();
        tap(sub(main, Sub1Fragment.class).getView().findViewById(R.id.bnt_more));
        // The first page holds 10 products; the extra adapter item is the "more" row.
        Wait.until(() -> all(main) != null && products(main).getDataCount() == 10);
        RecyclerView list = all(main).productLayout.refreshView.getRecyclerView();
        assertEquals(11, list.getAdapter().getItemCount()); // with the "more" row
        // Scrolling to position 10, the "more" row, loads the next page.
        list.scrollToPosition(10);
        // Only 2 come back, fewer than a page of 10, so the list ends at 12 and the "more" row is
        // gone.
        Wait.until(() -> products(main).getDataCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolling to the end again loads nothing, so `pageIndex` stays 2.
        list.scrollToPosition(11);
        runFor(500);
        assertEquals(2, products(main).pageIndex);

        list.scrollToPosition(0); // back at the top, where a pull starts
        runFor(100);
        // Pulling starts over at the first page, leaving 10 products plus the "more" row again.
        pull(all(main).productLayout.refreshView.swipeRefreshLayout);
        Wait.until(() -> products(main).getDataCount() == 10);
        assertEquals(11, list.getAdapter().getItemCount());
        // The refresh indicator must be turned off once the first page is back.
        assertFalse(all(main).productLayout.refreshView.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void applyingAsksForLoginThenTheProfileWhenForcedAndLogsOutWhenTheLoginExpired() throws Exception {
        // Product 3 is one whose apply button requires a complete profile.
        Activity forced = start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("_pid", 3));
        Wait.until(() -> texts(forced).contains("安心花"));
        tap(forced.findViewById(R.id.bnt_apply));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login("13800000032");
        tap(forced.findViewById(R.id.bnt_apply));
        Intent profile = next();
        assertEquals(InfoEditActivity.class.getName(), profile.getComponent().getClassName());
        // A forced profile opens with `_flag` 2 and the product as `_obj`, unlike the Mine tab's
        // 1.
        assertEquals(2, profile.getIntExtra("_flag", 0));
        assertEquals(3, ((ProductEntity) profile.getSerializableExtra("_obj")).getId());

        run(Api.logout()); // the server ends the login the app still holds
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("_pid", 1));
        Wait.until(() -> texts(detail).contains("闪电借"));
        // The app still holds a session the server no longer knows, so this apply fails on the
        // server's side.
        tap(detail.findViewById(R.id.bnt_apply));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("登录过期,请重新登录", ShadowToast.getTextOfLatestToast());
        // The expired login clears the session and empties the stored `_uj` value.
        assertNull(AppSession.get().getUser());
        assertEquals("", AppPreferences.getPreferences().getString("_uj"));
        // No application was recorded by either attempt.
        assertTrue(server.applications().isEmpty());
    }

    @Test
    public void theTabTakesItsListsAgainWhenItsViewIsMadeAnewAndReportsItsPauseToo() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.main_tab_2));
        Wait.until(() -> all(main) != null && all(main).productLayout.isShown());
        Tab2Fragment tab = (Tab2Fragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Detaching and attaching rebuilds the tab's view; the lists must be loaded again for the
        // new views.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // Switching to the second named tab shows the manager list, which must load 吴经理 again.
        all(main).tabSelector.selectTab(AllFragment.tabNames[1]);
        Wait.until(() -> all(main).managerLayout.isShown() && texts(main).contains("吴经理"));

        // Pauses the main screen directly through instrumentation.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Every logged resume of MainActivity must be matched by a logged pause.
        assertEquals(ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("resume MainActivity")).count(),
                ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("pause MainActivity")).count());
    }
}
