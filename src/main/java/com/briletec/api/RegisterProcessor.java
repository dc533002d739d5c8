/*
 * Registers a new account. It posts the phone, the MD5-hashed password, the SMS code, the platform
 * and, when known, the current region. It returns the parsed user info or the server's message.
 */
package com.briletec.api;

import com.briletec.entity.RegionEntity;

import java.util.HashMap;
import java.util.Map;

import com.briletec.AppSession;
import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class RegisterProcessor implements DataProcessor {
    final String phone;
    final String password;
    final String smsCode;

    RegisterProcessor(String phone, String password, String smsCode) {
        this.phone = phone;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public Object onProcessor() {
        // Read once before the request; a null region leaves out both city fields rather than
        // failing.
        RegionEntity region = AppSession.get().getCurrentRegion();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", Api.md5(password));
        params.put("smsCode", smsCode);
        params.put("platform", "Android");
        if (region != null) {
            // cityId takes the region's getBriletec value, and cityValue takes its name.
            params.put("cityId", region.getBriletec());
            params.put("cityValue", region.getName());
        }
        String result = Api.postWithParams("/api/reg", null, params);
        if (result == null) return TransferObject.error("服务器内部错误");
        // The parsed user is returned to the caller and is not stored in AppSession here, unlike
        // in UserUpdateProcessor.
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseUserInfo(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
