/*
 * Asks the server to send an SMS code to a phone number for the given SMS type. It returns
 * success(true) when the server accepts, or the server's message otherwise.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class SmsCodeProcessor implements DataProcessor {
    final String phone;
    final String smsType;

    SmsCodeProcessor(String phone, String smsType) {
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The phone and type are passed as given and are not checked; null values go into the map
        // as they are.
        params.put("smsType", smsType);
        String result = Api.postWithParams("/api/smsCode", null, params);
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(true);
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
