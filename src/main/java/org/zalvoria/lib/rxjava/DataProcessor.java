/*
 * Produces a task's result object when called, taking no arguments.
 */
package org.zalvoria.lib.rxjava;

/**
 * 数据处理器, 在io线程中执行
 */
public interface DataProcessor {
	Object onProcessor();
}
