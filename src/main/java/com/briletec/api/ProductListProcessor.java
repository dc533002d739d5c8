/*
 * Fetches one page of products with GET /api/product/list, sending page and length as query params
 * and tagId when given. It returns a TransferObject holding the parsed list, or the server's
 * message on failure.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

final class ProductListProcessor implements DataProcessor {
	final int page;
	final int length;
	final String tagId;
	
	ProductListProcessor(int page, int length, String tagId) {
		this.page = page;
		this.length = length;
		this.tagId = tagId;
	}

	@Override
	public Object onProcessor() {
		TransferObject transferObject = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("length", String.valueOf(length));
		// A null tagId leaves the filter out entirely rather than sending the text 'null'.
		if (tagId != null) {
			params.put("tagId", tagId);
		}
		String result = Api.getWithParams("/api/product/list", null, params);
		if (result != null) {
			if (JsonParser.isSuccess(result)) {
				// The list can still be null if the data field fails to parse.
				transferObject = TransferObject.success(JsonParser.parseProducts(result));
			} else {
				transferObject = TransferObject.error(JsonParser.extractMessage(result));
			}
		} else {
			transferObject = TransferObject.error("服务器内部错误");
		}
		return transferObject;
	}

}
