/*
 * Tests the version check that runs when the main screen starts, and the back-key exit prompt.
 * offer edits the version entry in the test server's catalogue before the main screen reads it;
 * startMain opens the main screen and drops the permission request it started, so the only started
 * activity seen later is the installer. The download's id is read back from preferences, where the
 * app keeps it, and complete broadcasts a download's end to the app the way DownloadManager does.
 */
package com.briletec.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.widget.DownloadDialog;
import com.briletec.widget.PopupDialog;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppPreferences;

/** The version check at the main screen's start (update dialog, forced download, install) and the exit prompt. */
public class UpdateExitTest extends AppTestCase {

    @After
    public void restoreVersion() {
        // Puts back versionCode 2 with forceUpdate 1, the optional-update case the first test
        // expects without calling offer, so no test leaves another version in the catalogue.
        offer(2, 1);
    }

    @Test
    public void offeredUpdateDownloadsOnConsentAndInstallsTheFinishedFile() throws Exception {
        Activity main = startMain();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The optional offer shows a plain dialog and no progress popup; its negative button is
        // the one that starts the download.
        assertNull(popup(main, DownloadDialog.class));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 马上升级
        runFor(100);
        assertEquals("已经开始下载新版本", ShadowToast.getTextOfLatestToast());
        assertNull(popup(main, DownloadDialog.class));
        // The request is found by the id the app saved and must point at the catalogue's download
        // URL.
        DownloadManager.Request request = downloads().getRequest(downloadId());
        assertEquals(server.catalogue().getAsJsonObject("version").get("downloadUrl").getAsString(), shadowOf(request).getUri().toString());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Only the saved id counts: an end reported for any other id, here the saved one plus 7,
        // starts no installer.
        complete(downloadId() + 7); // another app download's end starts nothing
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        complete(downloadId());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer is a view intent on a file URI with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file", install.getData().getScheme());
    }

    @Test
    public void forcedUpdateDownloadsAtOnceShowingProgressUntilDone() throws Exception {
        // forceUpdate 2 skips the dialog and shows the progress popup at once.
        offer(2, 2);
        Activity main = startMain();
        Wait.until(() -> popup(main, DownloadDialog.class) != null);
        DownloadDialog progress = popup(main, DownloadDialog.class);
        assertNull(ShadowDialog.getLatestDialog());
        DownloadManager.Request request = downloads().getRequest(downloadId());
        shadowOf(request).setTotalSize(200);
        shadowOf(request).setBytesSoFar(50);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        // 50 of 200 bytes shows as 25%; on success the popup closes and its label last reads 100%.
        Wait.until(() -> "25%".equals(((TextView) progress.findViewById(R.id.pb_tv)).getText().toString()));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Wait.until(() -> popup(main, DownloadDialog.class) == null);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.pb_tv)).getText().toString());
    }

    @Test
    public void noNewerVersionOrDecliningDownloadsNothing() throws Exception {
        offer(1, 2); // the installed version: nothing is offered, forced or not
        Activity main = startMain();
        Wait.until(() -> texts(main).contains("闪电借")); // the home tab's requests came back
        // 500 ms more gives an update dialog time to appear if one were coming.
        runFor(500);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(popup(main, DownloadDialog.class));

        offer(2, 1);
        startMain();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 暂不升级
        runFor(300);
        assertFalse(dialog.isShowing());
        // Declining closes the dialog and enqueues no download.
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void backOnTheMainScreenAsksAndConfirmingClosesTheApp() throws Exception {
        // Offering version 1 keeps any update dialog out of the exit checks.
        offer(1, 1);
        Activity main = startMain();
        pressBack(main);
        PopupDialog prompt = popup(main, PopupDialog.class);
        assertEquals("真的要离开吗?", ((TextView) prompt.findViewById(R.id.txt_dialog)).getText().toString());
        prompt.findViewById(R.id.bnt_exit).performClick();
        // The cancel button closes the prompt and the main screen stays open.
        runFor(500);
        assertNull(popup(main, PopupDialog.class));
        assertFalse(main.isFinishing());

        pressBack(main);
        assertTrue(popup(main, PopupDialog.class).isShow());
        popup(main, PopupDialog.class).findViewById(R.id.bnt_ok).performClick(); // 狠心离开
        assertTrue(main.isFinishing());
    }

    private static void offer(int versionCode, int forceUpdate) {
        JsonObject version = server.catalogue().getAsJsonObject("version");
        version.addProperty("versionCode", versionCode);
        version.addProperty("forceUpdate", forceUpdate);
    }

    private static Activity startMain() throws Exception {
        Activity main = openMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the location permission request
        return main;
    }

    private static void pressBack(Activity activity) {
        // Sends both halves of a key press, then gives the prompt 300 ms to appear.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        runFor(300);
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
    }

    private static long downloadId() {
        return AppPreferences.getPreferences().getLong("download_id");
    }

    /** What DownloadManager tells the app when a download ends. */
    private static void complete(long id) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        runFor(100);
    }

    /** The popup of that type the activity has on its window, or null. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // Scans every view on the activity's window manager and takes the first of the given type,
        // so a popup counts only while attached; null means none is shown.
        return windows.getViews().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
