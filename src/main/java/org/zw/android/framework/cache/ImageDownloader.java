/*
 * Loads images into ImageViews through a memory cache and a disk cache, with a single instance
 * created by open. fetchImage shows a placeholder and returns at once on a memory hit; otherwise
 * it tags the view with an AsyncDrawable that weakly points to a new BitmapWorkerTask and runs
 * that task on DownloadAsyncTask.DUAL_THREAD_EXECUTOR. For http or https URLs the task fills a
 * disk entry through downloadResourecAndDecode and decodes the cached file; for anything else it
 * decodes the URL as a local path. It then stores the result in memory and shows it on the UI
 * thread. Workers share mPauseWork and mPauseWorkLock (set by onPause and onResume),
 * mExitTasksEarly (set by onDestory) and mQueue, which lets a finished task re-run other pending
 * requests for the same key.
 */
package org.zw.android.framework.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.zw.android.framework.log.Debug;
import org.zw.android.framework.util.BitmapUtils;
import org.zw.android.framework.util.FileUtil;
import org.zw.android.framework.util.StringUtils;

/**
 * 图片异步下载器
 */
public final class ImageDownloader {
	/**
	 * Timeout in milliseconds, applied separately to connecting and to each read.
	 */
	private static final int TIME_OUT = 6000;
	/**
	 * Only URLs starting with one of these two exact, case-sensitive prefixes are downloaded; any
	 * other string is decoded as a local file path.
	 */
	private static final String HTTP_HEADER = "http://";
	private static final String HTTPS_HEADER = "https://";
	/**
	 * When the queue is full, offer drops the task without error; that task still runs but is
	 * never matched in onPostExecute.
	 */
	private static final int MAX_QUEUE = 120;
	/**
	 * Read by worker tasks before they start work and again in onPostExecute; while it is true,
	 * results are dropped instead of shown.
	 */
	boolean mExitTasksEarly = false;
	/**
	 * Written only inside mPauseWorkLock; workers wait on that lock while this is true.
	 */
	protected boolean mPauseWork = false;
	final Object mPauseWorkLock = new Object();
	/**
	 * With STATE_OFF, tasks download nothing new and only decode entries already on disk.
	 */
	State mStatus = State.STATE_ON;
	private Handler mHandler = new Handler();
	/**
	 * Pending tasks, added in fetchImage and removed when doInBackground ends or a same-key task
	 * completes.
	 */
	final ArrayBlockingQueue<BitmapWorkerTask> mQueue = new ArrayBlockingQueue<BitmapWorkerTask>(MAX_QUEUE);
	RecyclingMemoryCache mCache;
	Resources mResources;
	
	private static ImageDownloader _instance;
	
	/**
	 * Decoded placeholder and error bitmaps keyed by resource id and reused for every later
	 * request. It is synchronized because both the UI thread (fetchImage) and worker threads
	 * (error images) fill it.
	 */
	private final Map<Integer, Bitmap> defMap = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
	
	private ImageDownloader(Context context, String diskCacheDir, int maxCacheSize, int appVersion){
		
		if(maxCacheSize<=0){
			// A size of zero or less falls back to 2 * 1024 * 1024 = 2097152.
			maxCacheSize = 2 * 1024 * 1024 ;
		}
		
		mResources = context.getResources();
		mCache = RecyclingMemoryCache.createImageData(context, diskCacheDir, appVersion, maxCacheSize);
	}
	
	/**
	 * Only the first call's arguments take effect; later calls return the existing instance
	 * unchanged.
	 */
	public static ImageDownloader open(Context context, String diskCacheDir, int maxCacheSize, int appVersion){
		if(_instance==null){
			_instance = new ImageDownloader(context, diskCacheDir, maxCacheSize, appVersion);
		}
		return _instance;
	}
	
	public static ImageDownloader getDownloader(){
		return _instance;
	}
	
	public long cacheMemorySize(){
		return mCache!=null?mCache.memorySize():0;
	}
	
	public long cacheFileSize(){
		return mCache!=null?mCache.diskFileSize():0;
	}
	
	/**
	 * 获取缓存文件信息
	 * @param url 图片下载地址
	 * @throws IOException
	 */
	public DiskLruCache.Snapshot getCacheSnapshot(String url) throws IOException{
		if(!StringUtils.isEmpty(url)){
			// Uses the same hashed key that BitmapWorkerTask writes under, so this snapshot shows
			// what the tasks downloaded.
			String key = CacheKeyUtil.hashKeyForDisk(url);
			if(mCache!=null)
				return mCache.getSnapshot(key);
		}
	    return null;
	}
	
	/**
	 * 获取缓存文件的编辑器，以流的形式写入缓存
	 * @param url 图片下载地址
	 * @throws IOException
	 */
	public DiskLruCache.Editor getCacheEditor(String url) throws IOException{
		if(!StringUtils.isEmpty(url)){
			String key = CacheKeyUtil.hashKeyForDisk(url);
			if(mCache!=null)
				return mCache.editor(key);
		}
	    return null;
	}
	
	/**
	 *  返回缓存文件的绝对路径
	 * @param url 图片下载地址
	 */
	public String getBitmapCachePath(String url){
		return mCache!=null?mCache.getBitmapCachePath(url):null;
	}
	
	/**
	 * 获取内存中的缓存
	 * @param url 图片下载地址
	 * @param op 图片加载选项
	 * @return Bitmap
	 */
	public Bitmap getBitmapFromCache(String url, ImageOption op) {
		if (!StringUtils.isEmpty(url) && mCache != null) {
				BitmapDrawable value = mCache.findBitmapFromMemoryCache(url, op);
				if(value!=null){
					return value.getBitmap();
				}
		}
		return null;
	}
	
	/**
	 * 获取内存中的缓存
	 * @param url 图片下载地址
	 * @return Bitmap
	 */
	public Bitmap getBitmapFromCache(String url) {

		if (!StringUtils.isEmpty(url) && mCache != null) {
			BitmapDrawable value = mCache.findBitmapFromMemoryCache(url, ImageOption.defOption);
			if(value!=null){
				return value.getBitmap();
			}
		}
		return null;
	}
	
	/**
	 * Runs on the UI thread. The view height is adjusted first, the callback sees the bitmap
	 * before it is shown, and with fade-in enabled the image fades in from a transparent first
	 * layer over getFadeDuration.
	 */
	final void displayImageDrawable(String url, ImageView iv, BitmapDrawable d, ImageOption option) {
		autoAdjustment(iv, d, option.getViewWidth(), option.getViewHeight());
		iv.setBackgroundDrawable(null);
		
		if (option.getCallback() != null) {
			option.getCallback().prepareDisplay(url, d.getBitmap());
		}
		
		if (option.isFadeIn()) {
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(android.R.color.transparent),
					d});
			td.startTransition(option.getFadeDuration());
			iv.setImageDrawable(td);
		} else {
			iv.setImageDrawable(d);
		}
	}

	private void autoAdjustment(ImageView iv, BitmapDrawable d, int width,
			int height) {
		if (d == null) {
			return;
		}
		int bitmapWidth = d.getBitmap().getWidth();
		int bitmapHeight = d.getBitmap().getHeight();
		// A width outside 1..480 leaves the layout unchanged.
		if(width<=0 || width > 480){
			return;
		}
		//根据容器宽度自适应高度
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// The height keeps the bitmap's aspect ratio at the given width: for a 480x320 bitmap and
		// width 240, 320 * 240 / 480 = 160. Multiplying before dividing keeps integer precision.
		params.height = bitmapHeight * width/bitmapWidth;
		iv.setLayoutParams(params);
	}
	
	public void clearData(){
		if(mCache != null){
			mCache.deleteCacheFiles();
		}
	}
	
	public void deleteBitmap(String url){
		if(mCache != null){
			mCache.deleteFile(url,ImageOption.defOption);
		}
	}
	
    public void recycleBitmap(List<String> urls){
    	if(urls==null || urls.isEmpty()){
    		return;
    	}
    	for(String url : urls){
    		// Each URL is passed with a null option.
    		recycleBitmap(url, null);
    	}
    }
	
	public void recycleBitmap(String url,ImageOption op){
		if(mCache != null){
			mCache.recycleBitmap(url,op);
		}
	}
	
	public void releaseMemory(){
		if(mCache != null){
			mCache.release();
		}
	}
	
	public void flushCache(){
		mCache.flushCache();
	}
	
	/**
	 * Cancels each pending task with interruption, then empties the queue. Cancelled tasks that
	 * are waiting on a pause are woken by onCancelled.
	 */
	public void onCancelTask(){
		ArrayBlockingQueue<BitmapWorkerTask> queue = mQueue;
		for(BitmapWorkerTask task : queue){
			task.cancel(true);
		}
		queue.clear();
	}
	
	public void setDownloadStatus(State status){
		// A null status is ignored and the current one kept.
		if(status!=null)
			mStatus = status;
	}
	
	public State getDownloadStatus(){
		return mStatus;
	}

	public void fetchImage(String url, ImageView iv, ImageOption option) {
		ImageOption op = option;
		if(op==null){
			op = ImageOption.defOption;
		}
		// The placeholder comes from the resource id first and falls back to the option's default
		// bitmap.
		BitmapDrawable defD = decodeBitmapByResource(op.getDefaultResid());
		if(defD==null && op.getDefaultBitmap()!=null){
			defD = new BitmapDrawable(op.getDefaultBitmap());
		}
		
		if(defD!=null){
			iv.setImageDrawable(defD);
		}
		
		// An empty URL ends here, with only the placeholder shown.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		
		BitmapDrawable d = null;
		if(mCache!=null){
			d = mCache.findBitmapFromMemoryCache(url, op);
		}
		if (d != null) {
			if(!d.getBitmap().isRecycled()){
				displayImageDrawable(url, iv, d, op);
				return;
			} else{
				// A recycled bitmap is dropped from memory so that the new task's result can
				// replace it.
				mCache.removeFromMemoryCache(url, op);
			}
		}

		// Returns false when the view already has a pending task for this same URL; that task is
		// left to finish and no new one starts.
		if (cancelPotentialWork(url, iv)) {
			BitmapWorkerTask task = new BitmapWorkerTask(this, iv, url, op);
			// Shows the placeholder bitmap, or none, while the pending task stays reachable from
			// the view.
			AsyncDrawable ad = new AsyncDrawable(
					mResources, defD!=null?defD.getBitmap():null,
					task);
			iv.setImageDrawable(ad);
			// Queued before it starts so that doInBackground can remove it and onPostExecute can
			// find same-key tasks.
			insertTaskIntoQueue(task);
			task.executeOnExecutor(DownloadAsyncTask.DUAL_THREAD_EXECUTOR);
		}
	}
	
	/**
	 * Returns true only if at least one byte was read; any exception is printed and gives false.
	 */
	final boolean downloadResourecAndDecode(BitmapWorkerTask task,
			 String url,String key,ImageOption option,OutputStream out) {
		if(url==null){
			return false;
		}
		Debug.d("ImageDownloader","downloadResourecAndDecode : url = "+ url+"  key="+key);
		boolean result = false;
		HttpURLConnection urlConnection = null;
		try {
			URL address = new URL(url.trim());
			urlConnection = (HttpURLConnection) address.openConnection();
			urlConnection.setConnectTimeout(TIME_OUT);
			urlConnection.setReadTimeout(TIME_OUT);
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();
			// This is -1 when the server sends no length; readInputStream then reports no
			// percentage.
			int max = urlConnection.getContentLength();
			result = readInputStream(task, url, max, 
					urlConnection.getInputStream(), option, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// readInputStream closes the stream itself; this covers a failure before it runs.
			FileUtil.closeOut(out);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}
	
	final void removeTaskFromQueue(BitmapWorkerTask task){
		mQueue.remove(task);
	}
	
	private void insertTaskIntoQueue(BitmapWorkerTask task){
		mQueue.offer(task);
	}

	/**
	 * Copies the stream into os in 8192-byte chunks, flushing after each chunk, and returns true
	 * once any byte has been read.
	 */
	private final boolean readInputStream(BitmapWorkerTask task,String url, int max,
			InputStream is, ImageOption option, OutputStream os) throws IOException {
		boolean result = false;
		int size = 8192;
		int process = 0;
		int progress = 0;
		int lastProgress = 0;
		
		try {
			byte[] data = new byte[size];
			int c;
			if (option.getCallback() != null) {
				option.getCallback().downloadStart(url, max);
			}
			while ((c = is.read(data)) != -1) {
				result = true;
				process += c;
				if (max > 0) {
					// For example, 50000 of 200000 bytes gives (50000 / 200000) * 100 = 25.
					progress = (int) (((float) process / (float) max) * 100.0f);
				}

				if (os != null) {
					os.write(data, 0, c);
					os.flush();
				}
			
				// Progress is published only when the whole percentage changes, so at most one
				// update per value from 1 to 100 is sent.
				if (progress != lastProgress && option.getCallback() != null) {
					task.downProgress(option.getCallback(), url, max, progress);
					lastProgress = progress;
				}
			}
			if (option.getCallback() != null) {
				option.getCallback().downloadCompleted(url, max);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (os != null) {
				os.close();
			}
			if (is != null) {
				is.close();
			}
		}
		return result;
	}
	
	/**
	 * Resource id 0 means no image and returns null. Otherwise the decoded bitmap is cached in
	 * defMap and shared by every drawable returned for that id.
	 */
	final BitmapDrawable decodeBitmapByResource(int resId) {
		if (resId == 0) {
			return null;
		} else {
			Bitmap b = defMap.get(resId);
			if(b==null){
				try {
					b = BitmapFactory.decodeResource(mResources, resId);
					defMap.put(resId, b);
				}catch (Exception e) {
					e.printStackTrace();
				} 
				
			}
			return new BitmapDrawable(mResources, b);
		}
	}

	/**
	 * Returns true when a new task should start. A pending task for a different URL is cancelled,
	 * since the view is being reused.
	 */
	private static boolean cancelPotentialWork(String url, ImageView imageView) {
		boolean result = true;
		BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			final String urlString = bitmapWorkerTask.url;
			if ((urlString == null) || (!urlString.equals(url))) {
				bitmapWorkerTask.cancel(true);
			} else {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * The view holds an AsyncDrawable only while a load is pending; once an image is shown this
	 * returns null.
	 */
	static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * Clears the exit flag before waking paused workers, so the tasks they resume are not dropped.
	 */
	public void onResume() {
		onStart();
		setPause(false);
	}

	/**
	 * Running tasks are not cancelled; their results are dropped in onPostExecute.
	 */
	public void onDestory(){
		mExitTasksEarly = true;
	}
	public void onStart() {
		mExitTasksEarly = false;
	}
	/**
	 * Blocks only tasks that have not yet passed the wait in doInBackground; downloads already
	 * running continue.
	 */
	public void onPause() {
		setPause(true);
		if (mCache != null) {
			mCache.flushCache();
		}
	}

	private void setPause(boolean pauseWork) {
		// The flag is compared outside the lock; waiting workers are woken only when work resumes.
		if (mPauseWork != pauseWork) {
			synchronized (mPauseWorkLock) {
				mPauseWork = pauseWork;
				if (!mPauseWork) {
					mPauseWorkLock.notifyAll();
				}
			}
		}
	}

	/**
	 * Holds the task weakly, so the view's drawable does not keep the task alive;
	 * getBitmapWorkerTask uses this link to tell which task owns a view.
	 */
	static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Resources resources, Bitmap bitmap,
				BitmapWorkerTask bitmapWorkerTask) {
			super(resources, bitmap);
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(
					bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}

	/**
	 * Loads one URL for one view off the UI thread; the view is held weakly so the task does not
	 * keep it alive.
	 */
	static final class BitmapWorkerTask extends DownloadAsyncTask<Object, Object, ResultDrawable> {

		final ImageDownloader downloader;
		private final WeakReference<ImageView> imageViewReference;
		private ImageOption op;
		String url;
		private String key;

		public BitmapWorkerTask(ImageDownloader downloader, ImageView imageView,
				String url, ImageOption op) {
			this.downloader= downloader;
			imageViewReference = new WeakReference<ImageView>(imageView);
			this.url = url;
			this.op = op;
			this.key = CacheKeyUtil.hashKeyForDisk(url);
		}

		/**
		 * Returns the view only while its drawable still points to this task. After the view is
		 * reused for another URL this gives null, so a stale result is never shown there.
		 */
		private ImageView getAttachedImageView() {
			ImageView imageView = imageViewReference.get();
			BitmapWorkerTask bitmapWorkerTask = ImageDownloader
					.getBitmapWorkerTask(imageView);
			if (this == bitmapWorkerTask) {
				return imageView;
			}
			return null;
		}
		
		@Override
		protected ResultDrawable doInBackground(Object... params) {
			
			boolean isInQueue = true;
			boolean isFail = false;
			ResultDrawable wrapper = new ResultDrawable(op);
			
			boolean isFromNetwork = url.indexOf(HTTP_HEADER) == 0 || url.indexOf(HTTPS_HEADER) == 0;
			Bitmap bitmap = null;
			// Wait here if work is paused and the task is not cancelled
			synchronized (downloader.mPauseWorkLock) {
				// Rechecked after each wake-up, because onCancelled also calls notifyAll; tasks
				// that are not cancelled go back to waiting.
				while (downloader.mPauseWork && !isCancelled()) {
					try {
						downloader.mPauseWorkLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// If this is skipped, bitmap stays null, so the callback gets downloadFailed and
			// nothing is cached.
			if (!downloader.mExitTasksEarly && !isCancelled()
					&& getAttachedImageView() != null) {
				if (!isFromNetwork) {
					bitmap = BitmapUtils.createBitmap(url, op.getWidth(), op.getHeight());
				} else {
					try {
						if (downloader.mCache != null) {
							DiskLruCache.Snapshot snapshot = downloader.mCache.getSnapshot(key);
							// With STATE_OFF and no cached entry, nothing is downloaded and bitmap
							// stays null.
							if (snapshot == null && downloader.mStatus==State.STATE_ON) {
								DiskLruCache.Editor editor = downloader.mCache.editor(key);
								if (editor != null) {
									// The stream is closed inside downloadResourecAndDecode before
									// commit or abort. The entry is committed only if at least one byte
									// arrived. Either way the snapshot is read again, so a failed
									// download leaves it null.
									if (downloader.downloadResourecAndDecode(this, url, key, op,
											editor.newOutputStream(0))) {
										editor.commit();
									} else {
										editor.abort();
										isFail = true;
									}
									snapshot = downloader.mCache.getSnapshot(key);
								} else {
									// no editor available: leave the task in the queue
									isInQueue = false;
								}
							}
							if (snapshot != null) {
								bitmap = BitmapUtils.createBitmap(snapshot
										.getCleanFile(0).getAbsolutePath(),
										op.getWidth(), op.getHeight());
							}
						}
					} catch (Exception e) {
						isFail = true;
						e.printStackTrace();
					}
				}
			}
			// For network loads, downloadCompleted is also called from readInputStream with the
			// content length, so the callback sees it there and again here with -1.
			if (op.getCallback() != null) {
				if (bitmap != null) {
					Bitmap optimizeBitmap = op.getCallback().handleBitmap(url,
							bitmap);
					// The original is recycled only when handleBitmap returned a different,
					// non-null bitmap.
					if (optimizeBitmap != null && optimizeBitmap != bitmap) {
						bitmap.recycle();
						bitmap = optimizeBitmap;
					}
					op.getCallback().downloadCompleted(url, -1);
				} else {
					op.getCallback().downloadFailed(url);
				}
			}
			BitmapDrawable drawable = null;
			if (bitmap != null) {
				drawable = new RecyclingBitmapDrawable(
						downloader.mResources, bitmap);
				// Stored under both the URL and the option, so a later fetchImage with the same
				// option finds it in memory.
				downloader.mCache.putBitmapToMemoryCache(url, drawable, op);
			}
			// isFail is set by an exception or a failed download. The error resource then replaces
			// even a bitmap that was already decoded.
			wrapper.drawable = isFail?downloader.decodeBitmapByResource(op.getErrorResid()):drawable;
			if(isInQueue){
				downloader.removeTaskFromQueue(this);
			}
			return wrapper;
		}

		/**
		 * Called on the worker thread; the argument order must match how onProgressUpdate unpacks
		 * them on the UI thread.
		 */
		public void downProgress(ImageCallback cb, String url, int max,
				int progress) {
			publishProgress(cb, url, max, progress);
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			if (values != null) {
				ImageCallback callback = (ImageCallback) values[0];
				callback.downloadProgress((String) values[1], (Integer) values[2],
						(Integer) values[3]);
			}
		}

		@Override
		protected void onPostExecute(ResultDrawable wrapper) {
			if (isCancelled() || downloader.mExitTasksEarly) {
				wrapper = null;
			}

			final ImageView imageView = getAttachedImageView();
			// Returning here also skips re-running same-key tasks when there is nothing to show.
			if ((wrapper == null || wrapper.drawable == null)) {
				return;
			} else if (imageView != null) {
				downloader.displayImageDrawable(url, imageView, wrapper.drawable, wrapper.option);
			}
			
			// Other queued tasks for the same key are re-fetched now: they find the bitmap in memory,
			// or try a failed download again. They are removed from the queue first, so any new tasks
			// fetchImage creates are not matched again.
			ArrayBlockingQueue<BitmapWorkerTask> queue = downloader.mQueue;
			List<BitmapWorkerTask> list = new ArrayList<BitmapWorkerTask>();
			for(BitmapWorkerTask task : queue){
				if(task.key.equals(key)){
					list.add(task);
				}
			}
			queue.removeAll(list);
			for(BitmapWorkerTask task : list){
				ImageView iv = task.getAttachedImageView();
				if(iv!=null){
					downloader.fetchImage(task.url,iv, task.op);
				}
			}
			list.clear();
		}
		
		@Override
		protected void onCancelled(ResultDrawable value) {
			super.onCancelled(value);
			synchronized (downloader.mPauseWorkLock) {
				downloader.mPauseWorkLock.notifyAll();
			}
		}
	}

	/**
	 * Carries the task's option along with the drawable, so onPostExecute displays it with the
	 * option the request used. clone is the shallow Object copy.
	 */
	static final class ResultDrawable implements Cloneable {
		public BitmapDrawable drawable;
		public ImageOption option;
		public ResultDrawable(ImageOption op){
			this.option = op;
		}
		@Override
		public ResultDrawable clone() {
			ResultDrawable dd = null;
			try {
				dd = (ResultDrawable) super.clone();
			} catch (CloneNotSupportedException e) {
				dd = new ResultDrawable(new ImageOption());
			}
			return dd; 
		}
	}

	/**
	 * STATE_OFF stops new network downloads (see doInBackground).
	 */
	public enum State {
		STATE_ON,STATE_OFF
	}
}
