/*
 * Creates app directories on external storage or in private files, and copies a stream into a
 * file, closing both streams through NsIOUtil.
 */
package org.zw.android.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.zalvoria.util.NsIOUtil;
import org.zw.android.framework.impl.FrameworkFacade;

/**
 * 文件工具
 */
public final class FileUtil {

	// SD卡上的应用目录: <sdcard>/<包名>/<sub>, 不存在时创建
	public static String createSdcardDataPath(String sub) {
		// Needs FrameworkFacade.create to have run first, because before that getFrameworkFacade
		// returns null and this line throws.
		Context context = FrameworkFacade.getFrameworkFacade().getContext();
		File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + File.separator + sub);
		// The path is returned whatever mkdirs reports, and mkdirs also reports false when the
		// directory already exists.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	// 私有目录: <files>/<sub>, 不存在时创建
	public static String createPrivateDataPath(Context context, String sub) {
		File dir = new File(context.getFilesDir(), sub);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	// 写入文件并关闭输入流, 成功返回true
	public static boolean copyInputStreamToFile(InputStream in, String path) {
		OutputStream out = null;
		// Any exception, including one from a null stream, is caught and turned into false. The
		// finally block closes the input in every case, so the caller's stream is used up either
		// way.
		try {
			out = new FileOutputStream(path);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			closeIn(in);
			closeOut(out);
		}
	}

	public static void closeIn(InputStream in) {
		NsIOUtil.closeIn(in);
	}

	public static void closeOut(OutputStream out) {
		NsIOUtil.closeOut(out);
	}
}
