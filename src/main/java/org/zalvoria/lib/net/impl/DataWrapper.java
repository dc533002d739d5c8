/*
 * Turns a raw response string into the TransferObject handed on to callbacks.
 */
package org.zalvoria.lib.net.impl;

import org.zalvoria.lib.rxjava.TransferObject;

/**
 * 数据包装: 把返回的字符串转成回调所需的数据
 */
public interface DataWrapper {
	TransferObject wrapper(String data);
}
