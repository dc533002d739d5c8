/*
 * Checks the home tab end to end: each test seeds the fake server through `server` and `Api`
 * calls, builds the main screen with `home()`, then taps views and checks the shown text, the
 * server's stored data, or the next Intent the Robolectric application recorded. The static
 * helpers are shared with the other tests in this package through static imports. `home()` builds
 * the screen, `tab1`/`sub` reach its fragments, `next()` waits for a started activity, `pull()`
 * fakes a swipe refresh and `login()` signs a user in. Every activity a tap starts must be taken
 * with `next()` before the next check, since each call removes one recorded Intent.
 */
package com.briletec.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import com.briletec.AppSession;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.ui.ApplyActivity;
import com.briletec.ui.H5Activity;
import com.briletec.ui.InfoEditActivity;
import com.briletec.ui.LocationActivity;
import com.briletec.ui.LoginActivity;
import com.briletec.ui.MainActivity;
import com.briletec.ui.ProductDetailActivity;
import com.google.gson.JsonArray;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppPreferences;

public class HomeTest extends AppTestCase {

    /** Starts the app on a later run (past the guide) with the device in 成都市; answers the main screen once home is filled. */
    static MainActivity home() throws Exception {
        // Fixes the device position and city before launch, so the home screen later shows 成都市 and
        // loads that city's managers; the wait at the end of this method relies on it.
        placeDevice(30.5728, 104.0668, "成都市");
        // Stored before `launch()` so the value is already in the preferences when the app starts.
        AppPreferences.getPreferences().putBoolean("_version", true);
        launch();
        // Advances 2100 ms of looper time so the launched screen has started its successor before
        // `follow()` takes it.
        runFor(2100);
        MainActivity main = (MainActivity) follow();
        // Returns only when the city, a manager, a product and a card are all on screen, i.e. once
        // every home section has loaded from the server.
        Wait.until(() -> texts(main).containsAll(List.of("成都市", "吴经理", "闪电借", "招商银行信用卡")));
        return main;
    }

    static Tab1Fragment tab1(MainActivity main) {
        // Looks the tab up by its transaction tag, so it is null if the main screen has not added
        // "tab1".
        return (Tab1Fragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    /** The home preview fragment of the type. */
    static <T extends BaseFragment> T sub(MainActivity main, Class<T> type) {
        // Returns the first child fragment of the type; `get()` throws NoSuchElementException if
        // none is attached, and with two of the same type only the first is seen.
        return type.cast(tab1(main).getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The next screen the app asks for. */
    static Intent next() {
        // One-slot array so the lambda can keep the Intent it polled; each poll removes an Intent
        // from Robolectric's queue, so the loop returns the earliest one not yet taken.
        Intent[] next = {null};
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A pull far enough down to refresh: what the layout tells its listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is private, so it is read by reflection and called directly instead of
        // faking the drag gesture; the field name must match the support library's own.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Puts the layout in the state a real pull leaves it, so a test can check afterwards that
        // the app turns refreshing off again.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void login(String phone) {
        // Every test user gets the same password, so `login()` can use it without a lookup.
        server.addUser(phone, "secret1");
        run(Api.login(phone, "secret1", 1));
    }

    @Test
    public void homeShowsTheTickerAndBannersThatTurnAndOpenTheirLinks() throws Exception {
        // Two loans applied for and then a logout, so the ticker has entries while home is shown
        // logged out.
        login("13800000021");
        run(Api.applyProduct(1));
        run(Api.applyProduct(4));
        AppSession.get().logout();
        MainActivity main = home();
        Tab1Fragment tab = tab1(main);
        // The phone is masked by keeping its first 3 and last 4 digits, 13800000021 becoming
        // 138****0021.
        Wait.until(() -> "138****0021 申请的 信用宝 50000 元已放款".equals(ticker(tab)));
        // After 3000 ms the ticker has turned to the other application's line.
        runFor(3000);
        assertEquals("138****0021 申请的 闪电借 5000 元已放款", ticker(tab));

        ViewPager pager = tab.bannerView.findViewById(R.id.banner_auto_view_pager);
        pager.setCurrentItem(1, false); // a finger turns to the second banner, a product id
        tap(page(tab.bannerView));
        Intent product = next();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The second banner carries a product id, which travels as the `_pid` extra.
        assertEquals(1, product.getIntExtra("_pid", 0));
        runFor(3000); // the banners turn on by themselves to the third, a web page
        assertEquals(2, pager.getCurrentItem());
        tap(page(tab.bannerView));
        Intent page = next();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The third banner's link is built from the running server's base URL, so the port does
        // not matter.
        assertEquals(server.baseUrl() + "/page/banner-3", page.getStringExtra("_key_url"));
    }

    /** The ticker's newest line (Robolectric's ViewAnimator keeps the switcher's next view, which takes each line, fixed). */
    private static String ticker(Tab1Fragment tab) {
        return ((TextView) tab.hintTv.getNextView()).getText().toString();
    }

    private static View page(BannerView view) {
        // Children of a ViewPager are not kept in page order, so the shown page is found by its
        // tag instead of its index.
        ViewPager pager = view.findViewById(R.id.banner_auto_view_pager);
        Object banner = view.banners.get(pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Compares by identity (`==`): the page's tag must be the very banner object at the
            // current item.
            if (pager.getChildAt(i).getTag() == banner) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void pullingDownLoadsTheBannersAgain() throws Exception {
        // The banners are taken out before `home()`, so the first load gets an empty list.
        JsonArray banners = server.catalogue().remove("banners").getAsJsonArray();
        server.catalogue().add("banners", new JsonArray());
        MainActivity main;
        try {
            main = home();
        } finally {
            // Put back even if `home()` throws, so the pull below can load all three and later
            // tests see the full catalogue.
            server.catalogue().add("banners", banners);
        }
        ViewPager pager = main.findViewById(R.id.banner_auto_view_pager);
        // Zero pages proves the first load really saw the empty list.
        assertEquals(0, pager.getAdapter().getCount());
        SwipeRefreshLayout layout = main.findViewById(R.id.swipe_refresh_layout);
        pull(layout);
        Wait.until(() -> pager.getAdapter().getCount() == 3);
        // The app must end the refresh that `pull()` started once the banners arrive.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aPickedCityIsShownSentWithUpdateCityAndItsManagersListed() throws Exception {
        login("13800000022");
        MainActivity main = home();
        // The device's city must reach the server before the picker runs, so the later wait proves
        // the city changed rather than was first set.
        Wait.until(() -> "成都市".equals(server.user("13800000022").get("cityName").getAsString()));
        tap(main.findViewById(R.id.bnt_location));
        Intent pick = next();
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = start(pick);
        tap(picker.findViewById(R.id.hot_bj));
        // Hands the picker's result to the main screen as if the picker had finished, which
        // Robolectric does not do by itself.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 王经理 and 赵经理 appearing shows the manager list was reloaded for the picked city.
        Wait.until(() -> texts(main).contains("王经理") && texts(main).contains("赵经理"));
        assertEquals("北京市", ((TextView) main.findViewById(R.id.bnt_location)).getText().toString());
        Wait.until(() -> "北京市".equals(server.user("13800000022").get("cityName").getAsString()));
        // The city id is stored alongside the name from the same update.
        assertEquals("361", server.user("13800000022").get("cityId").getAsString());
    }

    @Test
    public void quickApplyAsksForTheAmountThenLoginThenTheProfileThenApplies() throws Exception {
        MainActivity main = home();
        TextView amount = main.findViewById(R.id.money_input);
        View apply = main.findViewById(R.id.bnt_quick_apply);
        tap(apply);
        // With the amount field empty, the tap shows a toast and starts nothing.
        assertEquals("请输入申请金额", ShadowToast.getTextOfLatestToast());
        // Spaces around the amount; the `_num` extra later reads "5000", so the app trims the
        // input.
        amount.setText(" 5000 ");
        tap(apply);
        // A valid amount but no session opens the login screen.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // Logs in through the API rather than the login screen; the same home screen then sees the
        // session on the next tap.
        login("13800000023");
        tap(apply);
        // A logged-in user without a real name and card id is sent to the profile screen with a
        // toast.
        assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());
        assertEquals(InfoEditActivity.class.getName(), next().getComponent().getClassName());

        // `Map.of` is immutable, so its entries are copied into a HashMap before being passed on.
        run(Api.updateUser(new HashMap<>(Map.of("realName", "张三", "cardId", "11010519491231002X"))));
        tap(apply);
        Intent form = next();
        assertEquals(ApplyActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("5000", form.getStringExtra("_num"));
    }
}
