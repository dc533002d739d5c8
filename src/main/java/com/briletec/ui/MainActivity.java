/*
 * Hosts the four-tab home screen. onCreate builds or recovers one fragment per tag, shows the
 * first, wires the tab listener, checks for an app update, starts locating when permission allows
 * and registers a receiver for location broadcasts. A static instance reference, set at the end of
 * onCreate and cleared in onDestroy, lets selectTab1 and selectTab2 switch tabs from outside; both
 * do nothing while it is null. downloadUpdate queues an APK through DownloadManager and records
 * its id. The back key shows an exit prompt dialog.
 */
package com.briletec.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.FormOptions;
import com.briletec.PonyApplication;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.LocationHelper;
import com.briletec.entity.VersionBean;
import com.briletec.widget.DownloadDialog;
import com.briletec.widget.PopupDialog;
import com.briletec.widget.Tab1Fragment;
import com.briletec.widget.Tab2Fragment;
import com.briletec.widget.Tab3Fragment;
import com.briletec.widget.Tab4Fragment;
import com.umeng.analytics.MobclickAgent;

import org.zw.android.framework.app.AppPreferences;

public class MainActivity extends BaseActivity {

    /**
     * Fragment tags, index-aligned with fragments; onCreate uses them to find restored fragments
     * after recreation.
     */
    static final String[] TAB_TAGS = {"tab1", "tab2", "tab3", "tab4"};
    private static MainActivity instance;
    @Bind(R.id.main_tab_group)
    RadioGroup mTabGroup;
    @Bind(R.id.main_tab_1)
    RadioButton rbTab1;
    Fragment[] fragments = new Fragment[4];
    Fragment currentFragment;
    /**
     * Not read from savedInstanceState here, so after recreation it holds 0 and currentFragment is
     * the first tab's fragment.
     */
    int currentTab;

    private LocationHelper locationHelper;

    String pendingTitle, pendingContent;

    private long downloadId;


    private BroadcastReceiver cityReceiver;

    /**
     * The negative button runs UpdateDialogClickListener with the version bean; the positive
     * button has no listener and only dismisses the dialog.
     */
    void showUpdateDialog(final VersionBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("发现新版本");
        dialog.setMessage("速贷有新版本了，是否升级？");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "暂不升级", (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "马上升级", new UpdateDialogClickListener(this, bean));
        dialog.show();
    }

    void downloadUpdate(VersionBean version, boolean showDownloadDialog) {

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(version.getDownloadUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //设置在什么网络情况下进行下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // Together with the line above, allows both mobile and Wi-Fi downloads, keeps the
        // notification after completion, and tags the file with the APK MIME type.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);

        // enqueue returns the id DownloadManager uses for this download; it is kept in the field
        // and also persisted under download_id, so it outlives the activity.
        downloadId = downloadManager.enqueue(request);
        AppPreferences.getPreferences().putLong("download_id", downloadId);

        // With the flag set, DownloadDialog receives the download id and is shown; otherwise a
        // toast reports that the download began.
        if (showDownloadDialog) {
            downloadDialog = new DownloadDialog(this, downloadId);
            downloadDialog.onShow();
        } else {
            showToast("已经开始下载新版本");
        }
    }

    private DownloadDialog downloadDialog;

    public static void selectTab2(String title, String content) {
        if (instance != null) {
            // Stored before the radio button is checked, because setChecked notifies the group's
            // listener at once, so these values are already set when it is notified.
            instance.pendingTitle = title;
            instance.pendingContent = content;
            ((RadioButton) instance.mTabGroup.findViewById(R.id.main_tab_2)).setChecked(true);
        }

    }

    public static void selectTab1() {
        if (instance != null) {
            ((RadioButton) instance.mTabGroup.findViewById(R.id.main_tab_1)).setChecked(true);
        }
    }

    ///////////////////////////////////////版本检查更新//////////////////////////

    private void checkVersion() {
        Api.checkVersion(getVersionCode(), PonyApplication.getChannel())
                .setDataCallback(new VersionCheckCallback(this)).execute();
    }

    @Override
    public void onPermissionsGranted() {
        locationHelper.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to all four fragments, including any not yet added to the fragment
        // manager.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fresh start: all four fragments are created but only the first is added, under its tag.
        if (savedInstanceState == null) {
            fragments[0] = new Tab1Fragment();
            fragments[1] = new Tab2Fragment();
            fragments[2] = new Tab3Fragment();
            fragments[3] = new Tab4Fragment();
            fragmentManager.beginTransaction().add(R.id.main_fragment_container, fragments[0], TAB_TAGS[0]).commit();
            currentFragment = fragments[0];
        } else {
            // Recreation: the manager restores previously added fragments, found here by tag; a
            // tab that was never added returns null and gets a new instance.
            for (int i = 0; i < TAB_TAGS.length; i++) {
                fragments[i] = fragmentManager.findFragmentByTag(TAB_TAGS[i]);
            }

            if (fragments[0] == null) {
                fragments[0] = new Tab1Fragment();
            }
            if (fragments[1] == null) {
                fragments[1] = new Tab2Fragment();
            }
            if (fragments[2] == null) {
                fragments[2] = new Tab3Fragment();
            }
            if (fragments[3] == null) {
                fragments[3] = new Tab4Fragment();
            }
            currentFragment = fragments[currentTab];
        }

        rbTab1.setText("首页");

        mTabGroup.setOnCheckedChangeListener(new MainTabListener(this));

        checkVersion();

        locationHelper = LocationHelper.getInstance(this);
        // If permission is not held yet, onPermissionsGranted starts locating once it is
        // granted.
        if (ensureLocationPermissions()) {
            locationHelper.start();
        }

        cityReceiver = new Tab1RefreshReceiver(this);
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FormOptions.locationAction);
        intentFilter.addAction(FormOptions.locationErrorAction);
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime.
        registerReceiver(cityReceiver, intentFilter);

        // Set only after views and fragments are ready, so selectTab1 and selectTab2 act on a
        // fully set-up activity.
        instance = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //取消广播接收器注册
        unregisterReceiver(cityReceiver);
        // Cleared so the static selectors become no-ops and the destroyed activity is no longer
        // referenced.
        instance = null;
    }


    private PopupDialog popupDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog is built and its confirm action set only once; later back presses reuse
            // it.
            if (popupDialog == null) {
                popupDialog = new PopupDialog(this);
                popupDialog.showExitPrompt();
                popupDialog.setConfirmClick(new FinishOnClickListener(this));
            }
            try {
                if (!popupDialog.isShow()) {
                    popupDialog.onShow();
                }
            } catch (Throwable e) {
            }
        }
        // Returns false for every key, without calling super.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
