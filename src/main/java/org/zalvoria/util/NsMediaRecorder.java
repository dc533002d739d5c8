package org.zalvoria.util;

import android.media.MediaRecorder;

import java.io.File;

import org.zw.android.framework.util.FileUtil;

public final class NsMediaRecorder {
	
	// 录音中
	public static final int STATUS_MR_DOING = 2;
	public static final int STATUS_MR_DONE = 3;
	// 初始化
	public static final int STATUS_MR_INIT = 1;
	static boolean mRuning;
	static volatile MediaRecorder mediaRecorder;

	public static interface OnRecorderCallback {
		public void callback(int status, int soundLevel, String path, int duration);
	}

	// 秒数格式化成 分:秒
	public static String formatDuration(int duration) {
		// The seconds are padded to two digits, e.g. 125 becomes "2:05".
		int s = duration % 60;
		return duration / 60 + ":" + s / 10 + s % 10;
	}

	public static boolean isRunning() {
		// This stays true until the worker thread releases the recorder.
		return mediaRecorder != null;
	}

	public static synchronized boolean recorder(final OnRecorderCallback callback, int duration) {
		boolean flag = false;
		// 时长需大于0
		if (duration > 0) {
			try {
				// These calls end any earlier recording loop and free its recorder before a new
				// one starts.
				stopRecorder();
				releaseRecorder();
				mediaRecorder = new MediaRecorder();
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				final String path = FileUtil.createSdcardDataPath("sound") + "/" + System.currentTimeMillis() + ".u";
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
				mediaRecorder.setOutputFile(path);
				mediaRecorder.prepare();
				mediaRecorder.start();
				final MediaRecorder recorder = mediaRecorder;
				final long startTime = System.currentTimeMillis();
				// Convert to milliseconds, e.g. 60 gives 60000.
				final long mDuration = duration * 1000;
				Runnable task = new Runnable() {
					public void run() {
						if (callback != null) {
							callback.callback(STATUS_MR_INIT, 0, path, 0);
						}
						long s = 0;
						// The loop ends on stopRecorder, a newer recording, the time limit or an
						// exception. It reports level and elapsed whole seconds every 50 ms.
						while (mRuning && mediaRecorder == recorder && System.currentTimeMillis() - startTime < mDuration) {
							try {
								s = (System.currentTimeMillis() - startTime) / 1000;
								double ratio = recorder.getMaxAmplitude() / 1.0;
								double db = 0;// 分贝
								// Values of 1 or less stay 0 dB, which avoids log10 of 0. A peak
								// of 32767 gives about 90.
								if (ratio > 1) {
									db = 20 * Math.log10(ratio);
								}
								if (callback != null) {
									callback.callback(STATUS_MR_DOING, (int) db, path, (int) s);
								}
								Thread.sleep(50);
							} catch (Exception e) {
								e.printStackTrace();
								break;
							}
						}
						// A newer recording has already released this one and runs on.
						synchronized (NsMediaRecorder.class) {
							if (mediaRecorder == recorder) {
								releaseRecorder();
								mRuning = false;
							}
						}
						if (callback != null) {
							callback.callback(STATUS_MR_DONE, 0, path, (int) s);
						}
					}
				};
				// Set before the thread runs, so a stopRecorder right after this call holds.
				mRuning = true;
				new Thread(task).start();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				// A failed prepare or start frees the microphone at once.
				releaseRecorder();
			}
		}
		// True only when recording started and the worker thread was launched.
		return flag;
	}

	static void releaseRecorder() {
		try {
			if (mediaRecorder != null) {
				try {
					mediaRecorder.stop();
				} finally {
					// stop throws when nothing was recorded; the recorder is released all the same.
					mediaRecorder.release();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mediaRecorder = null;
	}

	public static void stopRecorder() {
		mRuning = false;
	}
}
