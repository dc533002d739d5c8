/*
 * Wraps an error response body as a TransferObject with a fixed what value. arg1 holds the server
 * code, or -2 when it can't be read, and obj holds msg, or the raw body.
 */
package com.briletec.api;

import org.zalvoria.lib.rxjava.TransferObject;

public class ResponseError extends TransferObject {
	public static ResponseError fromError(String msg) {
		ResponseError error = new ResponseError();
		error.what = 251658247;
		error.arg1 = JsonParser.extractCode(msg);
		error.obj = JsonParser.extractMessage(msg);
		return error;
	}

}
