/*
 * Loads the first page of discover items, fifty per page. It returns the parsed list or an error
 * message.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class DiscoverListProcessor implements DataProcessor {
    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        // The page is fixed at 1 and the length at 50, so items past the fiftieth are never
        // requested.
        params.put("page", "1");
        params.put("length", "50");

        String result = Api.getWithParams("/api/discover/list", null, params);
        // Null means no response; a non-success body yields the server's message.
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseDiscover(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
