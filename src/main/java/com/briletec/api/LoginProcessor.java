/*
 * Posts phone, password and platform to /api/login and returns a TransferObject. On success it
 * carries the parsed user, which is also stored in AppSession; on failure it carries the server's
 * message.
 */
package com.briletec.api;

import com.briletec.entity.UserEntity;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.TransferObject;

import com.briletec.AppSession;

final class LoginProcessor implements DataProcessor {

	final String phone;
	final int type;
	final String password;

	LoginProcessor(String phone, int type, String password) {
		this.phone = phone;
		this.type = type;
		this.password = password;
	}

	@Override
	public Object onProcessor() {
		TransferObject transferObject = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		// When type is 1 the password is sent as the uppercase MD5 hex from Api.md5; any other
		// type sends it unchanged.
		params.put("password", type == 1 ? Api.md5(password) :password);
		params.put("platform", "Android");
		String result = Api.postWithParams("/api/login", null, params);
		if (result != null) {
			if (JsonParser.isSuccess(result)) {
				UserEntity userEntity = JsonParser.parseUserInfo(result);
				// If the code signals success but the data field fails to parse, the result is
				// still an error, built from msg.
				if (userEntity != null) {
					AppSession.get().setUser(userEntity);
					transferObject = TransferObject.success(userEntity);
				} else {
					transferObject = TransferObject.error(JsonParser.extractMessage(result));
				}
			} else {
				transferObject = TransferObject.error(JsonParser.extractMessage(result));
			}
		} else {
			// A null result means the request itself failed, so a fixed error message is used.
			transferObject = TransferObject.error("服务器内部错误");
		}
		return transferObject;
	}

}
