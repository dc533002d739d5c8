/*
 * Fetches up to ten banners from the banner list endpoint. It wraps the parsed list in a
 * successful TransferObject, or returns an error carrying the server's message.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class BannerListProcessor implements DataProcessor {
    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");

        // No headers are passed; the size parameter is the only input sent.
        String result = Api.getWithParams("/api/banner/list", null, params);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseBanners(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
