/*
 * Maps a raw response string to a TransferObject that carries the outcome.
 */
package org.zalvoria.lib.net.impl;

import org.zalvoria.lib.rxjava.TransferObject;

/**
 * 数据过滤: 由返回的字符串决定结果
 */
public interface DataFilter {
	TransferObject filter(String data);
}
