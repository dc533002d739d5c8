/*
 * Each run queries DownloadManager for the row of dialog.downloadId and turns its byte counts into
 * a percentage. It posts the view update to dialog.handler. It calls dialog.stop when the row is
 * gone or the status is final, and the finally block closes the cursor on every path.
 */
package com.briletec.widget;

import android.app.DownloadManager;
import android.database.Cursor;

/**
 * Reads the download's progress (run once a second off the main thread), shows it in the dialog,
 * and stops the polling once the download has ended.
 */
class DownloadPollTask implements Runnable {
    final DownloadDialog dialog;
    final DownloadManager downloadManager;

    DownloadPollTask(DownloadDialog dialog, DownloadManager downloadManager) {
        this.dialog = dialog;
        this.downloadManager = downloadManager;
    }

    @Override
    public void run() {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(dialog.downloadId));
        // A null cursor returns without stopping, so the next poll tries again.
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                dialog.stop();
                return;
            }
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Success forces 100, and a zero or unknown total gives 0. Otherwise, for example,
            // 5242880 of 10485760 bytes gives 50. The multiplication stays in long, so large sizes
            // do not overflow before the division.
            final int progress = status == DownloadManager.STATUS_SUCCESSFUL ? 100
                    : total > 0 ? (int) (done * 100 / total) : 0;
            // The views are only touched inside this posted runnable, because the method itself
            // runs off the main thread.
            dialog.handler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.progressBar.setProgress(progress);
                    dialog.progressText.setText(progress + "%");
                }
            });
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                dialog.stop();
            }
        } finally {
            cursor.close();
        }
    }
}
