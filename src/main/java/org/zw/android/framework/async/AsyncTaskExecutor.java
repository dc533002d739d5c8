/*
 * Runs AsyncTaskRunnable jobs on one shared cached thread pool, which reuses idle threads and
 * creates new ones when none are free; a null job is ignored.
 */
package org.zw.android.framework.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器
 */
public final class AsyncTaskExecutor {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void execute(AsyncTaskRunnable runnable) {
		if (runnable != null) {
			executor.execute(runnable);
		}
	}
}
