/*
 * Creates RxJava Observables with fixed subscribe and observe schedulers, and runs an RxAsyncTask
 * on one of them. The cache processor and then the data processor run on the io scheduler, and
 * their results reach the task's callback and listener on the Android main thread.
 */
package org.zalvoria.lib.rxjava;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ObservableFactory {
	
	public static <T> Observable<T> createAsyncObservable(Observable.OnSubscribe<T> onSubscribe) {
		return Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
	
	public static <T> Observable<T> createSyncAndroidObservable(Observable.OnSubscribe<T> onSubscribe) {
		return Observable.create(onSubscribe).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
	}
	
	public static <T> Observable<T> createSyncIoObservable(Observable.OnSubscribe<T> onSubscribe) {
		return Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
	}
	
	/**
	 * Emits one value after the delay and delivers it on the main thread.
	 */
	public static Observable<Long> createTimer(long delay, TimeUnit unit) {
		return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread());
	}
	
	/**
	 * Each call builds and subscribes a new observable, and the returned subscription is
	 * discarded; a null task is ignored.
	 */
	public static void executeAsyncTask(RxAsyncTask task) {
	    
		if(task==null){
			return;
		}
		
		Observable<Object> asyncObservable = createAsyncObservable(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> observer) {
				observer.onStart();
				
				try {
					// The cache result is emitted before the fresh data, so the callback can be
					// called twice. If the cache processor throws, that result is skipped: an
					// onError here would end the stream and drop the fresh data.
					if(task.getCacheProcessor()!= null){
						observer.onNext(task.getCacheProcessor().onProcessor());
					}
				} catch (Throwable e) {
					// skipped: the data processor below still runs
				}

				try {
					DataProcessor processor = task.getDataProcessor();
					if(processor!=null){
						observer.onNext(processor.onProcessor());
					}
				} catch (Throwable e) {
					// A failure of the data processor reaches the listener's onError; under
					// RxJava's subscriber contract the onCompleted after it is not delivered.
					observer.onError(e);
				}

				observer.onCompleted();
			}
		});

		asyncObservable.subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {
				if(task.getTaskListener()!=null){
					task.getTaskListener().onCompleted();
				}
			}

			@Override
			public void onError(Throwable e) {
				if(task.getTaskListener()!=null){
					task.getTaskListener().onError(e);
				}
			}

			@Override
			public void onNext(Object object) {
				DataCallback dataCallback = task.getDataCallback();
				if(dataCallback!=null){

					// A TransferObject with code 251658245 passes its obj to the callback, and any
					// other code goes to the listener's onError instead; values of other types,
					// such as raw cache results, go straight to the callback.
					if(object instanceof TransferObject){
						TransferObject obj = (TransferObject) object;
						if(obj.what==251658245){
							dataCallback.callback(obj.obj);
						}else {
							if(task.getTaskListener()!=null){
								task.getTaskListener().onError(obj);
							}
						}
					}else {
						dataCallback.callback(object);
					}

				}
			}
			
			@Override
			public void onStart() {
				if(task.getTaskListener()!=null){
					task.getTaskListener().onStart();
				}
			}
        });
	}
}
