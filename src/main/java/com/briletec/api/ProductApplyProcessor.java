/*
 * Applies for a product on behalf of the signed-in user, using a GET that carries the token header
 * plus product id and user id parameters. Success yields true.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import com.briletec.AppSession;
import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class ProductApplyProcessor implements DataProcessor {
    final int productId;

    ProductApplyProcessor(int productId) {
        this.productId = productId;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", AppSession.get().getToken());
        Map<String, String> params = new HashMap<>();
        params.put("productId", String.valueOf(productId));
        // The user id goes in the query here, not in a header as in the other session requests.
        params.put("userId", AppSession.get().getUserId());

        String result = Api.getWithParams("/api/product/apply", headers, params);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(true);
        // On failure the whole body goes to ResponseError.fromError, instead of only the extracted
        // message.
        return ResponseError.fromError(result);
    }
}
