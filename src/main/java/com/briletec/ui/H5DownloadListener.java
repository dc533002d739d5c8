/*
 * Passes WebView download requests to DownloadHelper.enqueue with the URL and MIME type; the user
 * agent, content disposition and length are not used.
 */
package com.briletec.ui;

import android.webkit.DownloadListener;

import com.briletec.util.DownloadHelper;

class H5DownloadListener implements DownloadListener {

    final H5Activity activity;

    H5DownloadListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
        String mimetype, long contentLength) {
        long id = DownloadHelper.enqueue(activity.activity, url, mimetype);
        // The toast shows only for a positive id; otherwise nothing is shown.
        if (id > 0) {
            activity.showToast("开始下载文件...");
        }
    }

}
