/*
 * Runnable wrapper around DownloadDialog.onDismiss, so the dismissal can be posted to a handler
 * rather than called directly.
 */
package com.briletec.widget;

/**
 * Closes the download dialog on the thread that built it.
 */
class DismissRunnable implements Runnable {
    final DownloadDialog dialog;

    DismissRunnable(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.onDismiss();
    }
}
