/*
 * Follows a first launch end to end: the splash, the guide, then the home tab showing the device's
 * city and figures taken from the server. It then checks that a second launch skips the guide.
 */
package com.briletec;

import static org.junit.Assert.*;

import android.app.Activity;
import com.briletec.api.Api;
import com.briletec.ui.GuideActivity;
import com.briletec.ui.MainActivity;
import java.util.List;
import org.junit.Test;
import org.zalvoria.Wait;

public class LaunchTest extends AppTestCase {

    @Test
    public void firstRunGoesThroughTheGuideThenTheHomeTabShowsTheServersData() throws Exception {
        applyOnce("13800000011", 1); // the ticker shows recent applications
        placeDevice(30.5728, 104.0668, "成都市");

        Activity logo = launch();
        assertTrue(logo instanceof LogoActivity);
        runFor(2100);
        Activity guide = follow();
        assertTrue(guide instanceof GuideActivity);
        assertTrue(logo.isFinishing());
        RunApp.swipePastLastPage(guide.findViewById(R.id.view_pager));
        Activity main = follow();
        assertTrue(main instanceof MainActivity);

        Wait.until(() -> texts(main).contains("闪电借") && texts(main).contains("成都市")
                && String.join("", texts(main)).contains("申请的 闪电借"));
        // Pulls the number between 已有 and 人成功借款 out of the joined screen text and drops the
        // thousands separators, so "12,345" becomes 12345.
        String counter = String.join("", texts(main)).replaceAll(".*已有(.*)人成功借款.*", "$1").replace(",", "");
        // The counter must equal the sum of applyCount over the products in the server's
        // catalogue.
        assertEquals(server.catalogue().getAsJsonArray("products").asList().stream()
                .mapToInt(p -> p.getAsJsonObject().get("applyCount").getAsInt()).sum(), Integer.parseInt(counter));

        Activity again = launch(); // a later start skips the guide
        runFor(2100);
        assertTrue(follow() instanceof MainActivity);
    }

    private static void applyOnce(String phone, int productId) {
        server.addUser(phone, "secret1");
        run(Api.login(phone, "secret1", 1));
        run(Api.applyProduct(productId));
        // Logs out so that the launch starts without a signed-in user.
        AppSession.get().logout();
    }
}
