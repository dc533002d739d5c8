/*
 * Issues a GET to the start-page list endpoint with size set to ten, following the same
 * conventions as the other list processors.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class StartPageProcessor implements DataProcessor {
    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        // The size value is fixed, as in BannerListProcessor.
        params.put("size", "10");

        // The response is not used; this always reports an error.
        Api.getWithParams("/api/startpage/list", null, params);
        return TransferObject.error("服务器内部错误");
    }
}
