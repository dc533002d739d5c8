/*
 * Both file-chooser entry points store their callback on H5Activity and then start the same
 * chooser. The newer path stores a Uri[] callback and the older one a single-Uri callback, each in
 * its own field.
 */
package com.briletec.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A page's file input opens the system chooser under request code 1; the activity hands the
 * chosen file back through the callback kept here.
 */
class H5WebChromeClient extends WebChromeClient {

    final H5Activity activity;

    H5WebChromeClient(H5Activity activity) {
        this.activity = activity;
    }

    /**
     * Returning true tells WebView the app now owns filePathCallback and will answer it. A later
     * call overwrites any callback still stored.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        openChooser();
        return true;
    }

    // Called by WebViews before Android 5.0.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.uploadCallback = uploadMsg;
        openChooser();
    }

    private void openChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
    }
}
