/*
 * Passes the response string through unchanged, wrapped as a success TransferObject.
 */
package org.zalvoria.lib.net.impl;

import org.zalvoria.lib.rxjava.TransferObject;

/**
 * 原样返回字符串
 */
public class DataWrapperString implements DataWrapper {

	@Override
	public TransferObject wrapper(String data) {
		return TransferObject.success(data);
	}
}
