/*
 * Loads product tags into AppSession in two steps. First it uses the cached JSON so tags are
 * available at once. Then it requests GET /api/tag/list with size 10 and, on success, replaces
 * both the tags and the cached JSON.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zw.android.framework.util.StringUtils;

import com.briletec.AppSession;

final class TagPrefetchProcessor implements DataProcessor {

	@Override
	public Object onProcessor() {
		try {
			String tagsJson = AppSession.get().getTagsJson();
			if (!StringUtils.isEmpty(tagsJson)) {
				AppSession.get().setProductTags(null, JsonParser.parseProductTags(tagsJson));
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("size", "10");
			String result = Api.getWithParams("/api/tag/list", null, params);
			// A failed request yields null, which isSuccess treats as failure, so the cached tags
			// stay in place.
			if (JsonParser.isSuccess(result)) {
				AppSession.get().setProductTags(result, JsonParser.parseProductTags(result));
			}
		} catch (Exception e) {
		}
		// Any exception is swallowed and the result is always null, so callers learn nothing about
		// the outcome.
		return null;
	}

}
