/*
 * Fetches application statistics with no headers or parameters. It returns the data part extracted
 * from the response, rather than a parsed entity, or an error.
 */
package com.briletec.api;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class StatisticsApplyProcessor implements DataProcessor {
    @Override
    public Object onProcessor() {
        String result = Api.getWithParams("/api/statistics/apply", null, null);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.extractData(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
