/*
 * Lists the signed-in user's product applications. Token and user id from AppSession go as
 * headers, with no query parameters, and the parsed records or an error come back.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import com.briletec.AppSession;
import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class MyApplyListProcessor implements DataProcessor {
    @Override
    public Object onProcessor() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", AppSession.get().getToken());
        headers.put("userId", AppSession.get().getUserId());

        // Null params: the user is named only by the headers.
        String result = Api.getWithParams("/api/product/myapply", headers, null);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseApplyRecords(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
