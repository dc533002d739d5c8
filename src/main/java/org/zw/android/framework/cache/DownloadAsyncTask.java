/*
 * Abstract AsyncTask base whose only addition is one static pool of two threads, so at most two
 * tasks handed to that pool run at once while the rest wait in its queue.
 */
package org.zw.android.framework.cache;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 图片下载任务, 在两个线程上执行
 */
public abstract class DownloadAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2);
}
