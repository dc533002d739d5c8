/*
 * Checks the app's parsing and lookup rules without any screens: the JSON envelope, the
 * translation of parameter codes through the loaded config, and the form-option tables.
 */
package com.briletec;

import static org.junit.Assert.*;

import com.briletec.api.JsonParser;
import org.junit.Test;
import org.zalvoria.Wait;

public class DataRulesTest extends AppTestCase {

    @Test
    public void envelope() {
        String ok = "{\"code\":1,\"msg\":\"成功\",\"data\":[{\"id\":\"7\",\"name\":\"热门\"}]}";
        // Code 1 marks success, and any other code, here 2, does not.
        assertTrue(JsonParser.isSuccess(ok));
        assertFalse(JsonParser.isSuccess("{\"code\":2,\"msg\":\"登录已过期\"}"));
        assertEquals(2, JsonParser.extractCode("{\"code\":2}"));
        // Text that is not JSON gives code -2, and its message is the raw text itself.
        assertEquals(-2, JsonParser.extractCode("<html>"));
        assertEquals("<html>", JsonParser.extractMessage("<html>"));
        assertEquals("热门", JsonParser.parseProductTags(ok).get(0).getName());
        // A data field of the wrong shape yields null rather than an empty list.
        assertNull(JsonParser.parseProducts("{\"code\":1,\"data\":\"oops\"}"));
    }

    @Test
    public void paramCodesTranslateThroughTheConfig() {
        AppSession session = AppSession.get();
        Wait.until(() -> !session.getConfigJson().isEmpty()); // loaded by the app at start
        // A comma-separated list of codes translates to the joined names, while an unknown code or
        // null gives 无.
        assertEquals("等额本息,到期还本", session.translateParamCodes("paybackId", "1,3"));
        assertEquals("先息后本", session.translateParamCodes("paybackId", "2"));
        assertEquals("按新品", session.translateParamCodes("orderBy", "2"));
        assertEquals("无", session.translateParamCodes("paybackId", "9"));
        assertEquals("无", session.translateParamCodes("paybackId", null));
    }

    @Test
    public void formOptionLookups() {
        // findItemByTxt needs an exact, listed text, so a blank or unlisted one gives null.
        // getTxtByCode likewise gives null for an unlisted or null code.
        assertEquals("2", FormOptions.findItemByTxt(FormOptions.educationLevels, "大专").getCode());
        assertNull(FormOptions.findItemByTxt(FormOptions.educationLevels, " "));
        assertNull(FormOptions.findItemByTxt(FormOptions.educationLevels, "博士后"));
        assertEquals("个体户", FormOptions.getTxtByCode(FormOptions.occupations, "3"));
        assertNull(FormOptions.getTxtByCode(FormOptions.occupations, "99"));
        assertNull(FormOptions.getTxtByCode(FormOptions.occupations, null));
    }
}
