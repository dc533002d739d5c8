/*
 * A static front end over one shared ImageDownloader that loads images into ImageViews, manages
 * the memory and disk caches, and downloads raw files. config must run first, since it creates the
 * downloader that every other method reads. Until then, almost every method quietly does nothing
 * or returns 0, null or STATE_OFF. ImageRequest collects options into an ImageOption and hands
 * them to the downloader's fetchImage. The lifecycle and cache methods simply forward to the
 * downloader when it exists.
 */
package org.zw.android.framework.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.zw.android.framework.async.AsyncTaskExecutor;
import org.zw.android.framework.async.AsyncTaskRunnable;
import org.zw.android.framework.cache.DiskLruCache;
import org.zw.android.framework.cache.ImageCallback;
import org.zw.android.framework.cache.ImageDownloader;
import org.zw.android.framework.cache.ImageDownloader.State;
import org.zw.android.framework.cache.ImageOption;
import org.zw.android.framework.util.BitmapUtils;
import org.zw.android.framework.util.StringUtils;

public final class ImageCooler {
	/**
	 * Set only once, by config. A null value means the class is not initialised, and each guard
	 * below checks that.
	 */
	static  ImageDownloader downloader;
	
	/**
	 * Fluent builder: each with-method changes the URL or the shared ImageOption and returns this.
	 * Nothing is loaded until fetch is called.
	 */
	public static class ImageRequest {
		private String  mUrl;
		private ImageView mView;
		private ImageOption mOption;
		
		public ImageRequest(ImageView view){
			mView = view;
			mOption = new ImageOption();
		}
		public boolean fetch(){
			// Returns false without loading when the view or downloader is missing. A null mUrl is
			// still passed through as it is.
			if(mView == null || downloader == null) return false;
			downloader.fetchImage(mUrl, mView, mOption);
			return true;
		}
		
		public ImageRequest withCacheSuffix(String suffix){
			mOption.setSuffix(suffix);
			return this;
		}
		
		public ImageRequest withCallback(ImageCallback callback){
			mOption.setCallback(callback);
			return this;
		}
		
		public ImageRequest withDecodeHeight(int height){
			mOption.setHeight(height);
			return this;
		}
		
		public ImageRequest withDecodeWidth(int width){
			mOption.setWidth(width);
			return this;
		}
		
		public ImageRequest withDefault(int residId){
			mOption.setDefaultResid(residId);
			return this;
		}
		
		public ImageRequest withDefault(Bitmap bitmap){
			mOption.setDefaultBitmap(bitmap);
			return this;
		}
		
		public ImageRequest withError(int residId){
			mOption.setErrorResid(residId);
			return this;
		}
		
		public ImageRequest withFadeDuration(int duration){
			mOption.setFadeDuration(duration);
			return this;
		}
		
		public ImageRequest withFadeIn(boolean fadeIn){
			mOption.setFadeIn(fadeIn);
			return this;
		}
		
		public ImageRequest withUrl(String url){
			this.mUrl = url;
			return this;
		}
		
		public ImageRequest withViewHeight(int height){
			mOption.setViewHeight(height);
			return this;
		}
		
		public ImageRequest withViewWidth(int width){
			mOption.setViewWidth(width);
			return this;
		}
		
	}
	
	public static interface DownloadImageCallback{
		
		void onProcess(String url, int totalSize, int downloadSize);
		
		void onFinish(String url, String localPath, Bitmap bitmap);
		
		void onError(Exception e);
		
	}
	
	public static long  cacheFileSize(){
		return downloader != null ? downloader.cacheFileSize(): 0;
	}
	
	public static long  cacheMemorySize(){
		return downloader != null ? downloader.cacheMemorySize(): 0;
	}
	
	public static void clearDiskCache(){
		if(downloader != null ){
			downloader.clearData();
		}
	}
	
	/**
	 * 初始化ImageCool
	 * @param cacheFolder 缓存文件夹
	 * @param memoryRatio 内存缓存比例
	 * @param concurrentThread  并发线程数
	 */
	public static void config(Context context,String cacheFolder, float memoryRatio, int concurrentThread){
		// Later calls are ignored, so the first folder, ratio and thread count are the ones that
		// stick.
		if(downloader == null){
			// The memory cache size is a fraction of the heap limit. For example, a ratio of 0.125
			// with a maxMemory of 67108864 bytes gives 8388608. A thread count of 0 or less
			// becomes 1.
			downloader = ImageDownloader.open(context, cacheFolder, Math.round(memoryRatio * Runtime.getRuntime().maxMemory()), concurrentThread <= 0 ? 1 : concurrentThread);
		}
	}
	
	/**
	 * 删除URL 对应的 缓存
	 */
	public static void deleteBitmap(String url){
		if(downloader != null){
			downloader.deleteBitmap(url);
		}
	}
	
	/**
	 * Makes sure a URL's file is in the disk cache, using a background task, and then reports
	 * through cb. The bitmap is decoded only when loadBitmap is true, and the task's return value
	 * is always null.
	 */
	public static void fetchImage(final String url, final boolean loadBitmap, final DownloadImageCallback cb ){		
		// Empty URLs return early, so cb gets no callback of any kind for them.
		if(StringUtils.isEmpty(url)){
			return;
		}
		AsyncTaskExecutor.execute(new AsyncTaskRunnable() {
			
			@Override
			public Object onProcessing() {
				InputStream is = null;
				OutputStream os = null;
				DiskLruCache.Editor editor = null;
				try{
					// Cache hit: the callback gets the existing file entry 0 and no network
					// request is made.
					DiskLruCache.Snapshot snapshot = downloader.getCacheSnapshot(url);
					if(snapshot != null){
						File file = snapshot.getCleanFile(0);
						Bitmap bitmap = loadBitmap ? BitmapUtils.createBitmap(file.getAbsolutePath(), -1, -1) : null;
						if(cb != null){
							cb.onFinish(url, file.getAbsolutePath(), bitmap);
						}
					}else{
						// Cache miss: plain GET with 6-second connect and read timeouts.
						// Surrounding spaces in the URL are trimmed.
						URL ul = new URL(url.trim());
						HttpURLConnection conn = (HttpURLConnection) ul.openConnection();
						conn.setConnectTimeout(6000);
						conn.setReadTimeout(6000);
						conn.setRequestMethod("GET");
						conn.connect();
						// Can be -1 when the server sends no length, so onProcess may report -1 as
						// the total size.
						int size = conn.getContentLength();
						is = conn.getInputStream();
						editor = downloader.getCacheEditor(url);
						os = editor.newOutputStream(0);
						byte[] buffer = new byte[4096];
						int len = 0;
						int totalSize = 0;
						// Each chunk is written and flushed into cache entry 0, and onProcess gets
						// the running byte count. For example, a 10000-byte body reports 4096,
						// 8192 and then 10000.
						while ((len = is.read(buffer)) > 0) {
							os.write(buffer, 0, len);
							os.flush();
							totalSize += len;
							if(cb != null){
								cb.onProcess(url, size, totalSize);
							}
						}
						// The download becomes visible only after commit. The snapshot is then
						// read again so onFinish gets the committed file path.
						editor.commit();
						downloader.flushCache();
						snapshot = downloader.getCacheSnapshot(url);
						if(snapshot != null){
							File file = snapshot.getCleanFile(0);
							Bitmap bitmap = loadBitmap ? BitmapUtils.createBitmap(file.getAbsolutePath(), -1, -1) : null;
							if(cb != null){
								cb.onFinish(url, file.getAbsolutePath(), bitmap);
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
					if(cb != null){
						cb.onError(e);
					}
					if(editor != null){
						try{editor.abort();}catch(IOException e2){}
					}
				}finally{
					// Both streams are closed whatever the outcome. A close failure is ignored.
					try {
						if (is != null) {
							is.close();
						}
						if (os != null) {
							os.close();
						}
					} catch (IOException e3) {
						
					}
				}
				
				return null;
			}
			
		});
		
	}
	
	/**
	 * 从缓存中（内存或磁盘）获取Bitmap
	 */
	public static Bitmap getBitmap(final String url){
		// Reads from the caches only. It never starts a download.
		return downloader != null ? downloader.getBitmapFromCache(url) : null;
	}
	
	public static Bitmap getBitmap(final String url, ImageOption option){
		return downloader != null ? downloader.getBitmapFromCache(url, option) : null;
	}
	/**
	 * 当前资源的本地路径
	 */
	public static String getCacheLocalPath(final String url){
		return downloader != null ? downloader.getBitmapCachePath(url) : null;
	}
	
	public static State getState(){
		// STATE_OFF is reported before config, not the downloader's own status.
		return downloader != null ? downloader.getDownloadStatus() : State.STATE_OFF;
	}

	public static boolean hasInit(){
		return downloader != null;
	}
	  
    public static void onCancelTask(){
    	if(downloader != null){
    		downloader.onCancelTask();
    	}
    }
    
    public static void onDestory(){
    	if(downloader != null){
    		downloader.onDestory();
    	}
    }
    
    public static void onPause(){
    	if(downloader != null){
    		downloader.onPause();
    	}
    }
    
    public static void onResume(){
    	if(downloader != null){
    		downloader.onResume();
    	}
    } 
    
    public static void onStart(){
    	if(downloader != null){
    		downloader.onStart();
    	}
    }
    
    public static void recycleBitmap(final String url, ImageOption option){
		if(downloader != null){
			downloader.recycleBitmap(url, option);
		}
	}
	
	public static void recycleBitmap(List<String> urls){
		if(downloader != null){
			downloader.recycleBitmap(urls);
		}
	}
	
	public static void releaseMemory(){
		if(downloader != null){
			downloader.releaseMemory();
		}
	}
	/**
	 * 下载图像并装载到ImageView上
	 */
	public static ImageRequest request(ImageView view){
		// Returns null when config has not run or the view is null, after logging the reason, so
		// callers must check before chaining.
		ImageRequest request = null;
		if(downloader == null){
			Log.e("ImageCool", "ERROR: Please first call ImageCool.config(...)");
		}else if(view == null){
			Log.e("ImageCool", "ERROR: ImageView is null");
		}else{
			request = new ImageRequest(view);
		}
		return request;
	}
	
	/**
	 * Non-builder form: the caller supplies the ImageOption directly. It does nothing without a
	 * view or a configured downloader.
	 */
	public static void request(ImageView view, String url, ImageOption option){
		if(view != null && downloader != null){
			downloader.fetchImage(url, view, option);
		}
	}
	
	public static void setState(State state){
		if(downloader != null){
			downloader.setDownloadStatus(state);
		}
	}
}
