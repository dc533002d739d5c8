/*
 * Builds a DownloadManager request for a URL, enqueues it, and returns the id the system assigns
 * to it.
 */
package com.briletec.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Hands a file a page offers to the system DownloadManager.
 */
public final class DownloadHelper {

    /**
     * @return the download id.
     */
    public static long enqueue(Context context, String url, String mimeType) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes to the public Downloads directory under a name guessed from the URL and
        // MIME type. The notification stays after completion, so the finished file can be opened
        // from it.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, null, mimeType));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
