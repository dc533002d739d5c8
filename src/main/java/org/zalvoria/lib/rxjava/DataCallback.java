/*
 * Receives a task's typed result.
 */
package org.zalvoria.lib.rxjava;

/**
 * 数据回调, 在主线程中执行
 */
public interface DataCallback<T> {
	void callback(T data);
}
