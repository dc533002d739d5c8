/*
 * Keeps a size-capped file cache in which each key owns valueCount files and usage order lives in
 * an access-ordered map. open checks a version file and wipes the directory on a mismatch.
 * readEntries then rebuilds the map from the files on disk, ordered by modification time. An
 * Editor writes temporary files, which commit renames into place and abort deletes. Every change
 * to size ends in trimToSize, which evicts the least recently used idle entries.
 */
package org.zw.android.framework.cache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 磁盘LRU缓存
 * <p>
 * 每个键有valueCount个文件(key.0, key.1 ...). 编辑时写入key.i.tmp, 提交时改名为key.i, 放弃时删除.
 * 使用顺序记在文件的修改时间上, 打开时按它恢复; 总大小超过maxSize时删除最久未用的条目.
 */
public final class DiskLruCache {

	private static final String VERSION_FILE = "cache.version";
	private static final String TMP = ".tmp";

	private final File directory;
	private final int valueCount;
	private final long maxSize;
	/**
	 * Total length of the committed files; it grows on commit and in readEntries, and shrinks on
	 * remove.
	 */
	private long size;
	// 按访问顺序, 最久未用的在前
	private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>(0, 0.75f, true);

	private DiskLruCache(File directory, int valueCount, long maxSize) {
		this.directory = directory;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * 打开缓存目录; appVersion或valueCount与上次不同时清空目录
	 */
	public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		directory.mkdirs();
		// For appVersion 3 and valueCount 2, the stored line is "3 2".
		String version = appVersion + " " + valueCount;
		File versionFile = new File(directory, VERSION_FILE);
		String old = null;
		if (versionFile.exists()) {
			BufferedReader reader = new BufferedReader(new FileReader(versionFile));
			try {
				old = reader.readLine();
			} finally {
				reader.close();
			}
		}
		// A missing version file leaves old null, so a fresh directory is also wiped and stamped.
		if (!version.equals(old)) {
			File[] files = directory.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
			OutputStream out = new FileOutputStream(versionFile);
			try {
				out.write(version.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		}
		DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
		cache.readEntries();
		return cache;
	}

	private synchronized void readEntries() throws IOException {
		Map<String, Entry> found = new HashMap<String, Entry>();
		File[] files = directory.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			File file = files[i];
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			// Checked before parsing, because lastIndexOf finds the dot of ".tmp" rather than the
			// dot before the index.
			if (name.endsWith(TMP)) {
				// 未提交的写入
				file.delete();
				continue;
			}
			int index;
			try {
				// Names without a numeric suffix, such as the version file itself, are skipped
				// here.
				index = Integer.parseInt(name.substring(dot + 1));
			} catch (NumberFormatException e) {
				continue;
			}
			// dot <= 0 rejects names that parse but have no dot, such as "12" (where dot is -1),
			// and names with an empty key, such as ".0".
			if (dot <= 0 || index < 0 || index >= valueCount) {
				continue;
			}
			String key = name.substring(0, dot);
			Entry entry = found.get(key);
			if (entry == null) {
				entry = new Entry(key);
				found.put(key, entry);
			}
			entry.lengths[index] = file.length();
			// The newest time among the entry's files becomes the entry's last use.
			entry.lastUsed = Math.max(entry.lastUsed, file.lastModified());
		}
		List<Entry> list = new ArrayList<Entry>(found.values());
		// Inserting entries in ascending time order places the oldest first in the map, which is
		// where trimToSize starts looking.
		Collections.sort(list, new Comparator<Entry>() {
			@Override
			public int compare(Entry a, Entry b) {
				return a.lastUsed < b.lastUsed ? -1 : (a.lastUsed == b.lastUsed ? 0 : 1);
			}
		});
		for (Entry entry : list) {
			entry.readable = true;
			entries.put(entry.key, entry);
			for (long length : entry.lengths) {
				// All lengths are added before any removal, so remove can subtract them and size
				// stays balanced.
				size += length;
			}
			if (!entry.filesExist()) {
				// 缺少某个值的条目不可用
				remove(entry.key);
			}
		}
		trimToSize();
	}

	/**
	 * 已提交的条目, 没有时返回null
	 */
	public synchronized Snapshot get(String key) throws IOException {
		Entry entry = entries.get(key);
		// A new key under its first edit is in the map but not yet readable, so it is not visible
		// here.
		if (entry == null || !entry.readable) {
			return null;
		}
		if (!entry.filesExist()) {
			// 文件已被删除
			remove(key);
			return null;
		}
		File[] files = new File[valueCount];
		long now = System.currentTimeMillis();
		for (int i = 0; i < valueCount; i++) {
			files[i] = entry.getCleanFile(i);
			// Touching the files records this use for the order a later open rebuilds; entries.get
			// has already moved the entry to the newest end.
			files[i].setLastModified(now);
		}
		return new Snapshot(files);
	}

	/**
	 * 编辑条目; 同一个键正在编辑时返回null
	 */
	public synchronized Editor edit(String key) throws IOException {
		Entry entry = entries.get(key);
		if (entry == null) {
			entry = new Entry(key);
			entries.put(key, entry);
		} else if (entry.currentEditor != null) {
			// Only one editor can exist per key, so callers must handle null.
			return null;
		}
		entry.currentEditor = new Editor(entry);
		return entry.currentEditor;
	}

	/**
	 * 删除条目; 没有或正在编辑时返回false
	 */
	public synchronized boolean remove(String key) throws IOException {
		Entry entry = entries.get(key);
		if (entry == null || entry.currentEditor != null) {
			return false;
		}
		for (int i = 0; i < valueCount; i++) {
			File file = entry.getCleanFile(i);
			// A file that is already gone is not an error, and its recorded length is still
			// subtracted.
			if (file.exists() && !file.delete()) {
				throw new IOException("failed to delete " + file);
			}
			size -= entry.lengths[i];
		}
		entries.remove(key);
		return true;
	}

	/**
	 * 所有已提交文件的字节数
	 */
	public synchronized long size() {
		return size;
	}

	/**
	 * 每次提交与删除都已写入文件, 这里只按最大尺寸裁剪
	 */
	public synchronized void flush() throws IOException {
		trimToSize();
	}

	/**
	 * 删除所有未在编辑的条目
	 */
	public synchronized void clearDiskFile() throws IOException {
		for (String key : new ArrayList<String>(entries.keySet())) {
			remove(key);
		}
	}

	/**
	 * Called only from synchronized methods, so it always runs under the cache monitor.
	 */
	private void trimToSize() throws IOException {
		while (size > maxSize) {
			String eldest = null;
			for (Entry entry : entries.values()) {
				// Skips entries that are being edited or were never committed, because remove
				// would refuse them.
				if (entry.readable && entry.currentEditor == null) {
					eldest = entry.key;
					break;
				}
			}
			if (eldest == null) {
				// Stops when nothing can be evicted, so the loop cannot spin forever while size
				// stays above maxSize.
				return;
			}
			remove(eldest);
		}
	}

	private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
		Entry entry = editor.entry;
		// Makes a second commit or abort on the same editor do nothing.
		if (entry.currentEditor != editor) {
			// 已提交或已放弃
			return;
		}
		// 新条目要写入所有的值
		for (int i = 0; success && !entry.readable && i < valueCount; i++) {
			// For a new entry with valueCount 2, writing only index 0 sets success to false, so
			// the commit acts as an abort.
			success = entry.getDirtyFile(i).exists();
		}
		for (int i = 0; i < valueCount; i++) {
			File dirty = entry.getDirtyFile(i);
			if (!success) {
				dirty.delete();
			} else if (dirty.exists()) {
				File clean = entry.getCleanFile(i);
				if (!dirty.renameTo(clean)) {
					throw new IOException("failed to rename " + dirty);
				}
				long length = clean.length();
				// Adjusts size by the difference: replacing a 100-byte file with a 250-byte one
				// adds 150.
				size += length - entry.lengths[i];
				entry.lengths[i] = length;
			}
		}
		entry.currentEditor = null;
		if (success) {
			entry.readable = true;
		} else if (!entry.readable) {
			// An aborted new entry is dropped, while an aborted existing entry keeps its old
			// values.
			entries.remove(entry.key);
		}
		trimToSize();
	}

	/**
	 * 条目的文件
	 */
	public static final class Snapshot {
		private final File[] files;

		private Snapshot(File[] files) {
			this.files = files;
		}

		public File getCleanFile(int index) {
			return files[index];
		}
	}

	/**
	 * 条目的编辑器: 写入newOutputStream后commit或abort
	 */
	public final class Editor {
		private final Entry entry;

		private Editor(Entry entry) {
			this.entry = entry;
		}

		public OutputStream newOutputStream(int index) throws IOException {
			synchronized (DiskLruCache.this) {
				if (entry.currentEditor != this) {
					throw new IllegalStateException("edit already completed");
				}
				// 缓存目录可能已被系统清除
				directory.mkdirs();
				// FileOutputStream truncates any leftover temporary file for this index.
				return new FileOutputStream(entry.getDirtyFile(index));
			}
		}

		public void commit() throws IOException {
			completeEdit(this, true);
		}

		public void abort() throws IOException {
			completeEdit(this, false);
		}
	}

	private final class Entry {
		private final String key;
		/**
		 * Sized from the outer valueCount, which is already set before any Entry is created.
		 */
		private final long[] lengths = new long[valueCount];
		private boolean readable;
		private Editor currentEditor;
		private long lastUsed;

		private Entry(String key) {
			this.key = key;
		}

		File getCleanFile(int i) {
			return new File(directory, key + "." + i);
		}

		File getDirtyFile(int i) {
			return new File(directory, key + "." + i + TMP);
		}

		boolean filesExist() {
			for (int i = 0; i < valueCount; i++) {
				if (!getCleanFile(i).exists()) {
					return false;
				}
			}
			return true;
		}
	}
}
