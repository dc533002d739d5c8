/*
 * A full-screen popup that shows the progress of one DownloadManager download. The constructor
 * inflates the progress views at 0% and starts a single-thread scheduler that runs
 * DownloadPollTask immediately and then every second. stop shuts that scheduler down and posts
 * DismissRunnable to a handler created on the thread that built the dialog, so the dismissal runs
 * there.
 */
package com.briletec.widget;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletec.R;
import com.briletec.ui.BaseActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.zalvoria.widget.NsBottomPopupView;

public class DownloadDialog extends NsBottomPopupView {

    private ScheduledExecutorService executor;
    /**
     * Tied to the constructing thread's Looper, so stop can pass the dismissal back to that thread
     * even when stop runs on the polling thread.
     */
    Handler handler = new Handler();
    BaseActivity activity;

    ProgressBar progressBar;
    TextView progressText;

    long downloadId;

    public DownloadDialog(BaseActivity activity, long downloadId) {
        super(activity, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        this.downloadId = downloadId;
        this.activity = activity;
        initViews(activity);
    }

    /**
     * Call stop at most once: executor is null afterwards, so a second call throws
     * NullPointerException.
     */
    final void stop() {
        executor.shutdown();
        executor = null;
        handler.post(new DismissRunnable(this));
    }

    private void startPolling(DownloadManager downloadManager) {
        executor = Executors.newSingleThreadScheduledExecutor();
        // The first run happens with no delay, then one run every second. With a single thread,
        // runs never overlap.
        executor.scheduleAtFixedRate(new DownloadPollTask(this, downloadManager), 0, 1, TimeUnit.SECONDS);
    }

    private void initViews(Context context) {
        this.setBackgroundColor(Color.parseColor("#00000000"));
        this.setCanceledOnTouchOutside(false);
        this.setDuration(200);
        this.setOnKeyListener(null);

        this.setContentView(R.layout.view_download_progress);

        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
        progressText = (TextView) findViewById(R.id.pb_tv);
        progressText.setText("0%");

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        startPolling(downloadManager);
    }

}
