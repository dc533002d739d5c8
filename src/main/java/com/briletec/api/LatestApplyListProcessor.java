/*
 * Fetches the ten most recent product applications and returns the parsed list. It returns an
 * error with a fixed message when there is no response, and the server's message otherwise.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class LatestApplyListProcessor implements DataProcessor {
    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        // The length is fixed at ten; callers cannot change it.
        params.put("length", String.valueOf(10));

        String result = Api.getWithParams("/api/product/apply/latest", null, params);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseLatest(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
