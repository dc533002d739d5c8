/*
 * Resets a password by posting the phone number, the MD5 digest of the new password and the SMS
 * code to the find-password endpoint. It returns success(true) or the server's message.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class FindPasswordProcessor implements DataProcessor {
    final String phone;
    final String password;
    final String smsCode;

    FindPasswordProcessor(String phone, String password, String smsCode) {
        this.phone = phone;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // RegisterProcessor sends the same Api.md5 digest, so both flows submit the password in
        // one form.
        params.put("password", Api.md5(password));
        params.put("smsCode", smsCode);
        String result = Api.postWithParams("/api/findPwd", null, params);
        if (result == null) return TransferObject.error("服务器内部错误");
        // Success carries no data, only true.
        if (JsonParser.isSuccess(result)) return TransferObject.success(true);
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
