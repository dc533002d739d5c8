// Stand-in for com.zhy.base.fileprovider.FileProvider7, which no registry serves here: only the
// member this project calls. From Android 7 (API 24) a file is handed to another app as a content
// Uri of the support FileProvider declared in the manifest as "<package>.android7.fileprovider"
// (paths in res/xml/fileprovider7_paths.xml); before that as a file Uri.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
