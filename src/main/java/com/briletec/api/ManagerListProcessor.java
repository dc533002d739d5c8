/*
 * Requests one page of managers in a city by posting the city id, page number and page size as a
 * JSON body. It returns the parsed managers or the server's error message.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class ManagerListProcessor implements DataProcessor {
    /**
     * Sent as city, alongside the fixed flag isBriletecCityId set to "1".
     */
    final String cityId;
    /**
     * Page number and size are passed through unchecked; for example, 2 and 15 become "2" and
     * "15".
     */
    final int pageNum;
    final int pageSize;

    ManagerListProcessor(String cityId, int pageNum, int pageSize) {
        this.cityId = cityId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        Map<String, String> params = new HashMap<>();
        params.put("city", cityId);
        params.put("isBriletecCityId", "1");
        params.put("page", String.valueOf(pageNum));
        params.put("size", String.valueOf(pageSize));
        
        // Unlike the session-bound posts, no token or userId header is added here.
        String result = Api.postRequest("/api/manager/list", headers, params, true);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseManagers(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
