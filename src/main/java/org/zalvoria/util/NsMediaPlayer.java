/*
 * Plays one audio source on a background thread: either a local path, or an http(s) address that
 * is first downloaded to a cache file. start resets any earlier run and launches a worker that
 * steps through download, player setup, preparation and progress reporting, sleeping 50 ms between
 * steps. The MediaPlayer listeners and stop feed back into the same status field through
 * switchStatus. Callbacks run on the worker thread, not the main thread. mp and prepared are
 * guarded by a static lock shared by every instance.
 */
package org.zalvoria.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.zalvoria.lib.NsDebug;
import org.zw.android.framework.impl.FrameworkFacade;
import org.zw.android.framework.util.FileUtil;
import org.zw.android.framework.util.StringUtils;

public final class NsMediaPlayer {
	
	/**
	 * In progress callbacks play and total are the MediaPlayer position and duration in
	 * milliseconds; in other callbacks both are 0.
	 */
	public static interface OnPlayCallback {
		void callback(int state, String url, int play, int total);
	}

	static String TAG = "NsMediaPlayer";
	// 同步锁
	private static Object mLock = new Object();
	// 下载文件
	private static final int STATUS_DOWNLOAD = 1;
	// 初始化播放器
	private static final int STATUS_INIT = 2;
	// 正在加载
	private static final int STATUS_PREPARE = 3;
	// 暂停中
	private static final int STATUS_PAUSE = 4;
	// 播放中
	private static final int STATUS_PLAY = 5;
	// 停止播放
	private static final int STATUS_STOP = 6;
	// MediaPlay对象
	private MediaPlayer mp;
	// 网络地址或本地路径
	String url;
	// 主线程Handler
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * File that initPlayer opens: the cache file for a url source, or the url itself for a local
	 * path.
	 */
	private String localPath;
	// 线程实例
	private volatile Thread mThread;
	// 准备播放
	volatile boolean prepared;
	/**
	 * Holds 0 until the worker's first switchStatus, so the loop matches no case before then.
	 */
	volatile int status;
	// 播放状态回调
	OnPlayCallback mCallback;
	// 线程运行标记
	volatile boolean running;
	/**
	 * Worker loop: a state machine polled every 50 ms until running is false. Callback state 0
	 * means the download step finished, 1 is progress and 2 is stop. The player is released after
	 * the loop ends, unless a newer start has handed the loop to its own thread.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			NsDebug.d(TAG, "准备播放");
			switchStatus(STATUS_DOWNLOAD);
			// Once start has replaced mThread, an older worker leaves here on its next pass.
			while (running && mThread == Thread.currentThread()) {
				switch (status) {
				case STATUS_DOWNLOAD:
					downFile();
					break;
				case STATUS_INIT:
					initPlayer();
					break;
				case STATUS_PREPARE:
					onPreparing();
					break;
				case STATUS_PLAY:
					updatePlay();
					break;
				case STATUS_PAUSE:
					break;
				case STATUS_STOP:
					NsDebug.d(TAG, "播放停止");
					if (mCallback != null) {
						mCallback.callback(2, url, 0, 0);
					}
					// A start from the callback runs on in its own thread.
					if (mThread == Thread.currentThread()) {
						running = false;
					}
					break;
				}
				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (mThread == Thread.currentThread()) {
				release();
				resetAll();
			}
			NsDebug.d(TAG, "播放线程结束");
		}
	};

	private NsMediaPlayer(String url) {
		this.url = url;
	}

	public static NsMediaPlayer createPlayer(String url) {
		return new NsMediaPlayer(url);
	}

	// 下载文件
	final void downFile() {
		try {
			if (isUrl(url)) {
				// 文件地址
				localPath = FileUtil.createSdcardDataPath("sound") + "/" + NsMD5Util.md5(url);
				File file = new File(localPath);
				if (!file.exists()) {
					NsDebug.d(TAG, "下载语音文件: " + url);
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(12000);
					conn.setReadTimeout(12000);
					conn.connect();
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream is = conn.getInputStream();
						FileOutputStream fos = new FileOutputStream(file);
						int len = -1;
						byte[] buffer = new byte[4096];
						while ((len = is.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
							fos.flush();
						}
						FileUtil.closeIn(is);
						FileUtil.closeOut(fos);
						NsDebug.d(TAG, "SUCCESS: 语音文件下载成功");
						switchStatus(STATUS_INIT);
					} else {
						switchStatus(STATUS_STOP);
						NsDebug.d(TAG, "ERROR : 语音文件下载失败");
					}
					conn.disconnect();
				} else {
					switchStatus(STATUS_INIT);
				}
			} else {
				localPath = url;
				switchStatus(STATUS_INIT);
			}
		} catch (Exception e) {
			// A download cut off midway is removed, so the next start fetches it whole.
			if (isUrl(url) && localPath != null) {
				new File(localPath).delete();
			}
			switchStatus(STATUS_STOP);
		}
		// State 0 is also sent after a failure, so callers learn of failure only from the state 2
		// that follows.
		if (mCallback != null) {
			mCallback.callback(0, url, 0, 0);
		}
	}

	final void initPlayer() {
		NsDebug.d(TAG, "准备播放语音 : initPlayer()");
		// 释放旧的播放器
		release();
		if (StringUtils.isEmpty(localPath)) {
			switchStatus(STATUS_STOP);
		} else {
			synchronized (mLock) {
				try {
					mp = new MediaPlayer();
					// 本地文件地址
					mp.setDataSource(localPath);
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							switchStatus(STATUS_STOP);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// A downloaded file is deleted, so a url source is downloaded again on the next
					// start; a local file given by the caller stays.
					if (isUrl(url)) {
						new File(localPath).delete();
					}
					switchStatus(STATUS_STOP);
					showHint("文件播放错误");
					return;
				}
				// 准备完成后开始播放
				try {
					mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							try {
								mp.start();
								prepared = true;
							} catch (Exception e) {
								switchStatus(STATUS_STOP);
							}
						}
					});
					// mp stays null on the early return above; initPlayer moves on to PREPARE only
					// after prepare returns.
					mp.prepare();
					switchStatus(STATUS_PREPARE);
					NsDebug.d(TAG, "开始播放: " + localPath);
				} catch (Exception e) {
					e.printStackTrace();
					switchStatus(STATUS_STOP);
				}
			}
		}
	}

	private static boolean isUrl(String url) {
		return url != null && (url.indexOf("http://") > -1 || url.indexOf("https://") > -1);
	}

	final void onPreparing() {
		// prepared turns true only in onPrepared after start succeeds; until then the loop keeps
		// polling here.
		if (mp != null && prepared) {
			switchStatus(STATUS_PLAY);
		}
	}

	final void release() {
		synchronized (mLock) {
			try {
				if (mp != null) {
					mp.stop();
					mp.reset();
					mp.release();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when stop or reset throws, so no later call touches a released player.
			mp = null;
			prepared = false;
		}
	}

	/**
	 * Leaves status as it is; the next worker's switchStatus(STATUS_DOWNLOAD) is still accepted
	 * out of STOP.
	 */
	final void resetAll() {
		running = false;
		prepared = false;
		release();
		mThread = null;
	}

	private void showHint(final String txt) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FrameworkFacade.getFrameworkFacade().getContext(), txt, Toast.LENGTH_SHORT).show();
			}
		});
	}

	final synchronized void switchStatus(int status) {
		// Once stopped, only a new run (which begins with the download step) moves on from STOP.
		if (this.status != status && (this.status != STATUS_STOP || status == STATUS_DOWNLOAD)) {
			this.status = status;
		}
	}

	final void updatePlay() {
		if (status == STATUS_PLAY && mp != null) {
			try {
				// Any exception while reading position or duration ends playback through STOP.
				int curr = mp.getCurrentPosition();
				int total = mp.getDuration();
				if (mCallback != null) {
					mCallback.callback(1, url, curr, total);
				}
			} catch (Exception e) {
				switchStatus(STATUS_STOP);
			}
		}
	}

	public boolean isPlaying() {
		// False while downloading or preparing; it turns true only after onPreparing has seen
		// prepared.
		return status == STATUS_PLAY;
	}

	public void setOnPlayCallback(OnPlayCallback callback) {
		mCallback = callback;
	}

	public void start() {
		// Sets running false and mThread to null, so any older worker exits its loop and skips its
		// own cleanup.
		resetAll();
		// With an empty url no thread starts and no callback ever fires.
		if (!StringUtils.isEmpty(url)) {
			running = true;
			mThread = new Thread(mRunnable);
			mThread.start();
		}
	}

	public void stop() {
		// Sets only the status; the worker sends the stop callback and releases the player on its
		// next pass. If the worker is inside a download, this waits until the connection finishes
		// or times out after 12 s.
		switchStatus(STATUS_STOP);
	}
}
