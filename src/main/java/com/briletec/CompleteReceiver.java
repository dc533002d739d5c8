/*
 * Handles DownloadManager completion broadcasts. When the finished download has the id saved under
 * download_id in AppPreferences and its status is successful, it opens the downloaded file with
 * the package-archive MIME type so the system offers to install it.
 */
package com.briletec;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.zw.android.framework.app.AppPreferences;

public class CompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            AppPreferences preferences = AppPreferences.getPreferences();
            // The id is compared with the broadcast's id, where 0 stands in when the extra is
            // absent.
            long savedId = preferences.getLong("download_id");
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            // Completions for any other download id are ignored.
            if (savedId == id) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(savedId);
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = manager.query(query);
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // A failed or other status falls through with no action, and the cursor is
                    // closed either way.
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)); //获取文件下载路径
                        Intent install = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.parse("file://" + uriString),
                                        "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install);
                    }
                }
                cursor.close();
            }
        }
    }
}
