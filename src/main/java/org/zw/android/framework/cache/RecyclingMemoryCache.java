/*
 * Keeps decoded bitmaps in a byte-bounded LRU memory cache and opens a disk LRU cache for the
 * stored image files. Memory keys combine a hash of the image URL with an option-derived suffix.
 * Drawables pushed out of memory go to a shared, softly held side map. Lookups try memory first,
 * then the side map, and put live side-map hits back into memory. Recycling removes a key from
 * both maps and recycles the bitmaps on one background thread, so recycles run in the order they
 * were submitted.
 */
package org.zw.android.framework.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.zw.android.framework.log.Debug;
import org.zw.android.framework.util.StringUtils;

/**
 * <p>
 	图片缓存<br/>
 */
public final class RecyclingMemoryCache {
	
	/**
	 * Set by the first createImageData call; later calls return it and ignore their arguments.
	 */
	private static RecyclingMemoryCache _instance = null;
	/**
	 * A single worker thread, so bitmap recycling runs off the caller's thread and one task at a
	 * time.
	 */
	private static ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();

	private LruCache<String, BitmapDrawable> mMemoryCache;
	private DiskLruCache mDiskLruCache;
	
	/**
	 * Static and synchronized, so it outlives any one instance and its calls are serialized across
	 * threads.
	 */
	protected static final Map<String, SoftReference<BitmapDrawable>> mUnboundCache = Collections.synchronizedMap(new LinkedHashMap<String, SoftReference<BitmapDrawable>>());

	private RecyclingMemoryCache(Context context, String cacheFile, int appVersion, int maxCacheSize) {

		// 初始化内存缓存
		mMemoryCache = new LruCache<String, BitmapDrawable>(maxCacheSize) {

			// Evicted or replaced drawables move to mUnboundCache rather than being dropped, so a
			// later lookup can bring them back while their bitmap is still live. It holds them
			// softly, so they are freed when memory runs short.
			@Override
			protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
				if (oldValue != null)
					mUnboundCache.put(key, new SoftReference<BitmapDrawable>(oldValue));

				Debug.d("RecyclingMemoryCache", "entryRemoved>> " + key);

				// Clears the drawable's cached flag for this key whether the entry was evicted,
				// replaced or explicitly removed.
				if (RecyclingBitmapDrawable.class.isInstance(oldValue)) {
					((RecyclingBitmapDrawable) oldValue).setIsCached(key, false);
				}
			}

			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				// Measures the entry as its bitmap's byte count, so maxCacheSize is a byte budget;
				// for example, a 100x50 ARGB_8888 bitmap has 400 row bytes, giving 20000.
				Bitmap bitmap = value.getBitmap();
				return bitmap.getRowBytes() * bitmap.getHeight();
			}

		};

		// 初始化磁盘缓存
		try {
			File cacheDir = getDiskCacheDir(context, cacheFile);
			if (!cacheDir.exists())
				cacheDir.mkdirs();
			// Each entry holds one value, capped at 1 GiB in total. If opening throws,
			// mDiskLruCache stays null, the side map is not cleared, and the disk methods below
			// return null or 0 or do nothing.
			mDiskLruCache = DiskLruCache.open(cacheDir, appVersion, 1, 1024L * 1024 * 1024);
			mUnboundCache.clear();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Not synchronized; concurrent first calls could each build an instance.
	 */
	protected static RecyclingMemoryCache createImageData(Context context, String cacheFile, int appVersion,
			int maxCacheSize) {
		if (_instance == null)
			_instance = new RecyclingMemoryCache(context, cacheFile, appVersion, maxCacheSize);

		return _instance;
	}

	private BitmapDrawable getBitmapByCacheKey(String cacheKey) {
		BitmapDrawable dr = null;
		if (mMemoryCache != null) {

			dr = mMemoryCache.get(cacheKey);

			if (dr == null) {

				// On a memory miss, the unbound map is tried next. A live bitmap is put back into
				// the memory cache, and a recycled or freed one is dropped and treated as a miss.
				SoftReference<BitmapDrawable> ref = mUnboundCache.get(cacheKey);
				dr = ref != null ? ref.get() : null;
				if (ref != null) {
					if (dr != null && !dr.getBitmap().isRecycled()) {
						mMemoryCache.put(cacheKey, dr);
					} else {
						mUnboundCache.remove(cacheKey);
						dr = null;
					}
				}
			}
		}

		return dr;
	}

	/**
	 * 根据传入的uniqueName获取硬盘缓存的路径地址
	 * 
	 */
	private File getDiskCacheDir(Context context, String uniqueName) {
		String cachePath = null;
		// External cache storage is used when it is mounted or built in and available; otherwise
		// internal cache storage is used.
		if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return new File(cachePath + File.separator + uniqueName);
	}

	/**
	 * Skips null, bitmap-less or already recycled drawables on the worker thread; failures are
	 * printed rather than thrown to the caller.
	 */
	protected static void releaseDrawable(final BitmapDrawable drawable) {
		mSingleExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					if ((drawable != null) && (drawable.getBitmap() != null) && (!drawable.getBitmap().isRecycled())) {
						drawable.getBitmap().recycle();
						Debug.d("RecyclingMemoryCache", "Recycle Bitmap");
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected void deleteCacheFiles() {
		try {
			if (mDiskLruCache != null)
				mDiskLruCache.clearDiskFile();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Recycles the memory copy for this option before dropping the disk entry, which is keyed by
	 * the URL hash alone.
	 */
	public void deleteFile(String imageUrl, ImageOption imgOption) {
		if (StringUtils.isEmpty(imageUrl) || (mDiskLruCache == null))
			return;

		String key = CacheKeyUtil.hashKeyForDisk(imageUrl);
		recycleBitmap(imageUrl, imgOption);
		try {
			mDiskLruCache.remove(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 磁盘文件大小
	 */
	protected long diskFileSize() {
		if (mDiskLruCache != null)
			return mDiskLruCache.size();

		return 0;
	}

	/**
	 * Returns null when the disk cache failed to open, so callers must check.
	 */
	protected DiskLruCache.Editor editor(String key) throws IOException {
		if (mDiskLruCache != null)
			return mDiskLruCache.edit(key);

		return null;
	}

	public BitmapDrawable findBitmapFromMemoryCache(String imageUrl, ImageOption imgOption) {
		String hashKey = CacheKeyUtil.hashKeyForDisk(imageUrl);
		String cacheKey = CacheKeyUtil.getCacheFullKey(hashKey, imgOption);
		return getBitmapByCacheKey(cacheKey);
	}

	protected void flushCache() {
		if (mDiskLruCache != null)
			try {
				mDiskLruCache.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	/**
	 * 获取对应的缓存图片路径
	 */
	public String getBitmapCachePath(String imageUrl) {
		String hashKey = CacheKeyUtil.hashKeyForDisk(imageUrl);
		String result = null;
		try {

			final DiskLruCache.Snapshot snapshot = getSnapshot(hashKey);
			if (snapshot != null) {
				// Index 0 because each disk entry stores exactly one value.
				result = snapshot.getCleanFile(0).getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	protected DiskLruCache.Snapshot getSnapshot(String key) throws IOException {
		if (mDiskLruCache != null)
			return mDiskLruCache.get(key);

		return null;
	}

	protected long memorySize() {

		if (mMemoryCache != null)
			return mMemoryCache.size();

		return 0;
	}

	protected void putBitmapToMemoryCache(String imageUrl, BitmapDrawable drawable, ImageOption imgOption) {
		String hashKey = CacheKeyUtil.hashKeyForDisk(imageUrl);
		String cacheKey = CacheKeyUtil.getCacheFullKey(hashKey, imgOption);
		// A hit here, including a live side-map entry that this call restores to memory, means the
		// new drawable is neither stored nor flagged as cached.
		BitmapDrawable bd = getBitmapByCacheKey(cacheKey);

		if (bd == null) {

			if (RecyclingBitmapDrawable.class.isInstance(drawable)) {
				((RecyclingBitmapDrawable) drawable).setIsCached(hashKey, true);
			}

			if (mMemoryCache != null)
				mMemoryCache.put(cacheKey, drawable);
		}

	}

	public void recycleBitmap(final String imageUrl, final ImageOption imgOption) {
		if (StringUtils.isEmpty(imageUrl) || (mMemoryCache == null))
			return;

		final String key = CacheKeyUtil.hashKeyForDisk(imageUrl);
		final String cacheKey = CacheKeyUtil.getCacheFullKey(key, imgOption);

		// Both the memory copy and any side-map copy are recycled; null results are ignored by
		// releaseDrawable.
		releaseDrawable(mMemoryCache.remove(cacheKey));
		SoftReference<BitmapDrawable> ref = mUnboundCache.remove(cacheKey);
		releaseDrawable(ref != null ? ref.get() : null);
	}

	protected void release() {
		try {
			if (mMemoryCache != null)
				mMemoryCache.evictAll();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	protected void removeFromMemoryCache(String imageUrl, ImageOption imgOption) {
		String hashKey = CacheKeyUtil.hashKeyForDisk(imageUrl);
		String cacheKey = CacheKeyUtil.getCacheFullKey(hashKey, imgOption);
		// Removing from memory fires entryRemoved, which puts the drawable into the side map, so
		// it has to be removed from there afterwards; the bitmaps are not recycled here.
		mMemoryCache.remove(cacheKey);
		mUnboundCache.remove(cacheKey);
	}
}
