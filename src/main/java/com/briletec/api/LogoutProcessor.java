/*
 * Posts the user id captured at construction to /api/logout and returns success(true), or an error
 * carrying the server message. When the request itself fails, the error carries a fixed text.
 * Apart from reading the user id, it does not touch AppSession.
 */
package com.briletec.api;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

import com.briletec.AppSession;

final class LogoutProcessor implements DataProcessor {
	/* Taken when the request is built: the session is cleared before the request runs. */
	private final String userId = AppSession.get().getUserId();

	@Override
	public Object onProcessor() {
		TransferObject transferObject = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		String result = Api.postWithParams("/api/logout", null,	params);
		if (result != null) {
			if (JsonParser.isSuccess(result)) {
				// The response's data is ignored; true only signals that the server accepted the
				// logout.
				transferObject = TransferObject.success(true);
			} else {
				transferObject = TransferObject.error(JsonParser.extractMessage(result));
			}
		} else {
			transferObject = TransferObject.error("服务器内部错误");
		}
		return transferObject;
	}

}
