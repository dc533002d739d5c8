/*
 * Exercises the Api task factories against ApiServer, checking both returned values and the
 * server's stored state. It covers start-up loading, every endpoint in one signed-in flow, session
 * persistence, form encoding, and refusals reaching the listener.
 */
package com.briletec.api;

import static org.junit.Assert.*;

import com.briletec.AppSession;
import com.briletec.AppTestCase;
import com.briletec.entity.*;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.zalvoria.Wait;
import org.zalvoria.lib.rxjava.RxAsyncTask;
import org.zalvoria.lib.rxjava.TransferObject;
import org.zw.android.framework.app.AppPreferences;

public class ApiTest extends AppTestCase {

    @Test
    public void applicationLoadsConfigTagsAndRegions() {
        AppSession session = AppSession.get();
        // Regions are fetched explicitly here, while config and product tags are loaded by the app
        // at start, so the wait below covers both.
        Api.fetchRegions().execute();
        // A positive _city_json value in the preferences shows that the regions were stored.
        Wait.until(() -> !session.getConfigJson().isEmpty() && session.getProductTagList() != null
                && AppPreferences.getPreferences().getLong("_city_json") > 0);
        assertEquals("等额本息", session.translateParamCodes("paybackId", "1"));
        assertEquals("新品推荐", session.getProductTagList().get(0).getName());
        assertEquals("361", session.findRegionByName("北京市").getBriletec());
        assertEquals("B", session.getRegionList().get(0).getIndexChar());
    }

    @Test
    public void factoriesReachTheirEndpoints() {
        String phone = "13800000001";
        // The SMS type must match between sendSmsCode and server.smsCode: 1 before register, 2
        // before findPassword, and 3 before the SMS login in a later test.
        assertEquals(true, run(Api.sendSmsCode(phone, "1")));
        UserEntity user = (UserEntity) run(Api.register(phone, "secret1", server.smsCode(phone, "1")));
        assertEquals(phone, user.getPhone());
        // login's third argument is 1 with a password here and 3 with an SMS code later. Success
        // stores the user in AppSession, as the next line checks.
        assertNotNull(run(Api.login(phone, "secret1", 1)));
        assertEquals(user.getId(), AppSession.get().getUser().getId());

        assertEquals(3, ((List<?>) run(Api.fetchBanners())).size());
        assertEquals("闪电借", ((List<ProductEntity>) run(Api.fetchProducts(null, 1, 10))).get(0).getName());
        // A page of size 10 comes back full.
        assertEquals(10, ((List<?>) run(Api.fetchProducts(null, 1, 10))).size());
        assertEquals(1, ((ProductEntity) run(Api.fetchProduct(1))).getId());
        assertEquals(2, ((List<?>) run(Api.fetchCreditCards(2))).size());
        assertFalse(((List<ManagerEntity>) run(Api.fetchManagers("361", 1, 10))).get(0).getBizRange().isEmpty());
        assertFalse(((List<?>) run(Api.fetchDiscover())).isEmpty());
        assertEquals(2, ((VersionBean) run(Api.checkVersion(1, "000"))).getVersionCode());

        // fetchApplyCount answers a String, so it is parsed, and applying once must raise it by
        // exactly one.
        int before = Integer.parseInt((String) run(Api.fetchApplyCount()));
        assertEquals(true, run(Api.applyProduct(1)));
        assertEquals(before + 1, Integer.parseInt((String) run(Api.fetchApplyCount())));
        assertEquals("闪电借", ((List<LatestEntity>) run(Api.fetchLatestApplies())).get(0).getProductName());
        assertEquals(1, ((List<ApplyRecordEntity>) run(Api.fetchMyApplies())).get(0).getProductId());

        Map<String, String> city = new HashMap<>(Map.of("cityId", "369", "cityValue", "成都市"));
        // updateCity is checked against the server's copy of the user, while updateUser is checked
        // against the session's copy.
        assertEquals(true, run(Api.updateCity(city)));
        assertEquals("成都市", server.user(phone).get("cityName").getAsString());
        assertEquals(true, run(Api.updateUser(new HashMap<>(Map.of("realName", "张三")))));
        assertEquals("张三", AppSession.get().getUser().getRealName());
        // The field values must arrive unchanged in the server's list of business applications.
        assertEquals(true, run(Api.applyBusiness(new HashMap<>(Map.of("realName", "张三", "daimun", "5000")))));
        assertEquals("5000", server.businessApplications().get(0).get("daimun").getAsString());

        assertEquals(true, run(Api.sendSmsCode(phone, "2")));
        assertEquals(true, run(Api.findPassword(phone, "secret2", server.smsCode(phone, "2"))));
        assertTrue(run(Api.login(phone, "secret2", 1)) instanceof UserEntity);

        // Built while the session still holds a token. The session is cleared next, yet the
        // request is expected to succeed and remove the user's token on the server.
        RxAsyncTask logout = Api.logout();
        AppSession.get().logout(); // as LogoutClickListener does, before the request runs
        assertEquals(true, run(logout));
        assertFalse(server.user(phone).has("token"));
    }

    @Test
    public void loginStoresTheUserAndSurvivesRestore() throws Exception {
        server.addUser("13800000002", "secret1");
        assertEquals(true, run(Api.sendSmsCode("13800000002", "3")));
        run(Api.login("13800000002", server.smsCode("13800000002", "3"), 3));
        String token = AppSession.get().getToken();
        assertFalse(token.isEmpty());
        dropSingletons(); // as a new process: a fresh session reads the stored copy back
        // initialize builds a new session and restoreUser reads the stored user back, and the
        // token must survive that round trip.
        assertEquals(token, AppSession.initialize(RuntimeEnvironment.getApplication()).restoreUser().getToken());
    }

    @Test
    public void formValuesArriveWhole() {
        String phone = "13800000004";
        run(Api.sendSmsCode(phone, "1"));
        // The password is sent as its md5 hash, and a city name containing spaces, & and + checks
        // that form encoding keeps every character.
        Map<String, String> form = new HashMap<>(Map.of("phone", phone, "password", Api.md5("secret1"),
                "smsCode", server.smsCode(phone, "1"), "cityId", "1", "cityValue", "Hong Kong & Macau 1+1"));
        // postWithParams returns the raw response body synchronously.
        assertTrue(Api.postWithParams("/api/reg", null, form).contains("\"code\":1"));
        assertEquals("Hong Kong & Macau 1+1", server.user(phone).get("cityName").getAsString());
    }

    @Test
    public void refusalsReachTheListener() {
        // No user exists for this phone, so login is refused. The listener gets a TransferObject
        // with the expected what value and a message containing at least one CJK ideograph.
        TransferObject refused = (TransferObject) run(Api.login("13800000003", "wrong", 1));
        assertEquals(251658246, refused.what);
        assertTrue(refused.obj.toString(), refused.obj.toString().matches(".*[\\u4e00-\\u9fa5].*"));
        // With no signed-in user, the apply request is refused with code 2, the same code the
        // envelope test treats as a failure.
        ResponseError expired = (ResponseError) run(Api.applyProduct(1));
        assertEquals(2, expired.arg1);
    }
}
