/*
 * Collects the parts of one asynchronous job through chained setters that each return this: a data
 * processor, a cache processor, a result callback and a lifecycle listener. execute hands the
 * object to ObservableFactory.executeAsyncTask, which reads the parts back through the getters.
 * Any part that is never set stays null. The constructor is private, so instances come only from
 * builder().
 */
package org.zalvoria.lib.rxjava;

/**
 * 异步任务: 由ObservableFactory.executeAsyncTask执行
 */
public final class RxAsyncTask {

	private DataProcessor dataProcessor;
	private DataProcessor cacheProcessor;
	private DataCallback dataCallback;
	private AsyncTaskListener taskListener;

	private RxAsyncTask() {
	}

	public static RxAsyncTask builder() {
		return new RxAsyncTask();
	}

	public RxAsyncTask setDataProcessor(DataProcessor dataProcessor) {
		this.dataProcessor = dataProcessor;
		return this;
	}

	public RxAsyncTask setCacheProcessor(DataProcessor cacheProcessor) {
		this.cacheProcessor = cacheProcessor;
		return this;
	}

	public RxAsyncTask setDataCallback(DataCallback dataCallback) {
		this.dataCallback = dataCallback;
		return this;
	}

	public RxAsyncTask setTaskListener(AsyncTaskListener taskListener) {
		this.taskListener = taskListener;
		return this;
	}

	public DataProcessor getDataProcessor() {
		return dataProcessor;
	}

	public DataProcessor getCacheProcessor() {
		return cacheProcessor;
	}

	public DataCallback getDataCallback() {
		return dataCallback;
	}

	public AsyncTaskListener getTaskListener() {
		return taskListener;
	}

	public void execute() {
		ObservableFactory.executeAsyncTask(this);
	}
}
