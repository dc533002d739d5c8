/*
 * Fetches one product's details by posting its id, and returns the parsed product or an error.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class ProductDetailProcessor implements DataProcessor {
    final int productId;

    ProductDetailProcessor(int productId) {
        this.productId = productId;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a string, for example 42 becomes "42", with no session headers.
        params.put("id", String.valueOf(productId));
        String result = Api.postWithParams("/api/product/detail", null, params);
        // A null body gets a fixed message; a failed result gets the server's message.
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseProduct(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
