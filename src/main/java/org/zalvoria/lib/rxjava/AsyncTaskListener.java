/*
 * Lifecycle callbacks for an asynchronous task: start, completion, and failure reported either as
 * a result object or as an exception.
 */
package org.zalvoria.lib.rxjava;

/**
 * 异步任务监听, 在主线程中执行
 */
public interface AsyncTaskListener {
	void onStart();

	void onError(TransferObject object);

	void onError(Throwable throwable);

	void onCompleted();
}
