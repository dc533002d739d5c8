/*
 * Fetches credit cards from the list endpoint, limited by the size given at construction. It
 * returns the parsed list or the server's error message, wrapped in a TransferObject.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class CreditCardListProcessor implements DataProcessor {
    /**
     * Sent as the size query parameter; for example, 20 becomes "20".
     */
    final int size;

    CreditCardListProcessor(int size) {
        this.size = size;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        params.put("size", String.valueOf(size));
        String result = Api.getWithParams("/api/creditCard/list", null, params);
        // A null body means no usable response; it is reported with a fixed server-error message
        // instead of being parsed.
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseCreditCards(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
