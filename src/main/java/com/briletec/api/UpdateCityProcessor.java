/*
 * Updates the signed-in user's city. It puts the user id into the caller's map as id, posts that
 * map as JSON with token and userId headers, and returns success(true) or the server's message.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import com.briletec.AppSession;
import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class UpdateCityProcessor implements DataProcessor {
    final Map params;

    UpdateCityProcessor(Map params) {
        this.params = params;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", AppSession.get().getToken());
        headers.put("userId", AppSession.get().getUserId());
        headers.put("Content-Type", "application/json");
        // The key here is id, not userId as in BusinessApplyProcessor. The caller's map must be
        // mutable and keeps the added entry.
        params.put("id", AppSession.get().getUserId());
        String result = Api.postRequest("/api/user/updateCity", headers, params, true);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(true);
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
