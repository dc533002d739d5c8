/*
 * Asks the server whether a newer Android build exists for the given version code and channel
 * number. It returns the parsed version info or the server's error message.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class VersionCheckProcessor implements DataProcessor {
    final int version;
    final String channelNum;

    VersionCheckProcessor(int version, String channelNum) {
        this.version = version;
        this.channelNum = channelNum;
    }

    @Override
    public Object onProcessor() {
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        // The version is sent as its decimal string, for example 57 becomes "57"; client is fixed
        // to android.
        params.put("version", String.valueOf(version));
        params.put("channelNum", channelNum);
        String result = Api.getWithParams("/api/version/hasNew", null, params);
        // A null body gets a fixed message; a failed result carries the server's message.
        if (result == null) return TransferObject.error("服务器内部错误");
        if (JsonParser.isSuccess(result)) return TransferObject.success(JsonParser.parseVersion(result));
        return TransferObject.error(JsonParser.extractMessage(result));
    }
}
