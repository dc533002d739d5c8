/*
 * Applies the cached product config to AppSession at once, then fetches a fresh one. On success it
 * stores both the raw JSON and the parsed form. Failures are swallowed and the method returns
 * null.
 */
package com.briletec.api;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zw.android.framework.util.StringUtils;
import com.briletec.AppSession;

final class ConfigSyncProcessor implements DataProcessor {
    @Override
    public Object onProcessor() {
        try {
            String cached = AppSession.get().getConfigJson();
            // The cached config is applied before the network call, so it is in effect even when
            // the fetch fails.
            if (!StringUtils.isEmpty(cached))
                AppSession.get().setProductConfig(null, JsonParser.parseProductConfig(cached));
            String result = Api.get("/api/product/config");
            if (JsonParser.isSuccess(result))
                AppSession.get().setProductConfig(result, JsonParser.parseProductConfig(result));
        } catch (Exception ignored) {
        }
        return null;
    }
}
