/*
 * A Runnable whose run calls onProcessing once on the executing thread and discards the value it
 * returns.
 */
package org.zw.android.framework.async;

/**
 * 后台任务: 在AsyncTaskExecutor的线程中执行onProcessing
 */
public abstract class AsyncTaskRunnable implements Runnable {

	@Override
	public final void run() {
		onProcessing();
	}

	public abstract Object onProcessing();
}
