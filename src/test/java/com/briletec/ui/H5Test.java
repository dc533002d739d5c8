/*
 * Drives the page that a catalogue credit card opens, against the test server holding the
 * catalogue and users. cardPage starts the page the way the app does, calling H5Activity.start
 * from a throwaway activity, then builds the real activity from the intent that call left on the
 * application, so the page gets exactly the extras start puts in. logInWithProfile saves a profile
 * first, so the drawer has values to show and copy. frames pumps the main looper and draws the
 * window, so the drawer's slide finishes before its state is checked.
 */
package com.briletec.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.briletec.AppSession;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.widget.GuideView;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The H5 page (H5Activity): its link, the profile drawer, downloads, file upload and the first-use guide. */
public class H5Test extends AppTestCase {

    @Test
    public void pageLoadsTheLinkAndTheDrawerShowsCopiesAndEditsTheProfile() throws Exception {
        logInWithProfile("13800000031");
        H5Activity h5 = openCardPage();
        // The web view's last loaded URL must be the linkUrl passed to H5Activity.start, and the
        // card's name must appear among the screen's texts.
        assertEquals(card().get("linkUrl").getAsString(), shadowOf(webView(h5)).getLastLoadedUrl());
        assertTrue(texts(h5).contains(card().get("name").getAsString()));

        h5.findViewById(R.id.bnt_open).performClick();
        frames(h5);
        // Opening the drawer hides the open button; the first tab shows the saved name and
        // education label, and the second tab shows the job and income labels.
        assertTrue(h5.mDrawerLayout.isDrawerOpen(h5.rightView));
        assertEquals(View.GONE, h5.bntOpen.getVisibility());
        assertTrue(texts(h5).containsAll(List.of("张三", "大专")));
        h5.findViewById(R.id.tab_2).performClick();
        assertTrue(texts(h5).containsAll(List.of("个体户", "4000-6000元")));

        h5.findViewById(R.id.info_job).performClick();
        frames(h5);
        // Tapping the job row copies its shown label, raises a toast and closes the drawer, which
        // brings the open button back.
        assertEquals("个体户", h5.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(h5.mDrawerLayout.isDrawerOpen(h5.rightView));
        assertEquals(View.VISIBLE, h5.bntOpen.getVisibility());

        h5.findViewById(R.id.bnt_edit).performClick();
        Intent edit = shadowOf(h5).getNextStartedActivity();
        assertEquals(InfoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("_flag", 0));
    }

    @Test
    public void pageDownloadsGoToDownloadManagerAndItsFileChooserGetsTheChosenFile() throws Exception {
        H5Activity h5 = openCardPage();
        WebView web = webView(h5);
        String file = server.baseUrl() + "/download/rates.pdf";
        // Fires the page's download listener with a PDF URL and a 10-byte length; the app must
        // enqueue it with DownloadManager, keeping the URL and MIME type and naming the
        // destination after the URL's last segment.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "Mozilla", "attachment", "application/pdf", 10);
        DownloadManager.Request request = shadowOf(h5.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(file, shadowOf(request).getUri().toString());
        assertEquals("application/pdf", shadowOf(request).getMimeType());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/rates.pdf"));

        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // Returning true means the page's callback is kept; the app opens a chooser for result
        // with request code 1 and later hands the chosen content URI to the callback as a
        // one-element array.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::set, null));
        IntentForResult chooser = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(h5).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertArrayEquals(new Uri[] {Uri.parse("content://media/1")}, chosen.get());

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::set, null); // cancelled: the page hears null
        shadowOf(h5).receiveResult(shadowOf(h5).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get());
    }

    @Test
    public void theGuideShowsOnlyUntilDismissed() throws Exception {
        ActivityController<H5Activity> page = cardPage();
        page.pause().resume(); // left and back before the guide was dismissed
        H5Activity first = page.get();
        // After the pause and resume the guide is still on the window; once its OK button is
        // tapped and 500 ms pass it is gone, and a newly opened card page shows none, so the
        // dismissal outlives the activity.
        GuideView guide = UpdateExitTest.popup(first, GuideView.class);
        assertTrue(guide.isShow());
        guide.findViewById(R.id.bnt_ok).performClick();
        runFor(500);
        assertNull(UpdateExitTest.popup(first, GuideView.class));
        assertNull(UpdateExitTest.popup(openCardPage(), GuideView.class));
    }

    @Test
    public void afterLogoutTheDrawerCopiesNothingAndEditAsksToLogIn() throws Exception {
        logInWithProfile("13800000032");
        ActivityController<H5Activity> page = cardPage();
        H5Activity h5 = page.get();
        h5.findViewById(R.id.tab_3).performClick();
        // Empties the clipboard first, so any copy made after logout would show up in the check
        // below.
        h5.getSystemService(ClipboardManager.class).setText("");
        AppSession.get().logout();
        page.pause().resume(); // back from another screen

        // With no user, the third tab's rows copy nothing and raise no toast, and the edit button
        // sends the user to the login screen instead of the profile editor.
        for (int id : new int[] {R.id.info_has, R.id.info_credit, R.id.info_house}) h5.findViewById(id).performClick();
        assertEquals("", h5.getSystemService(ClipboardManager.class).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        h5.findViewById(R.id.bnt_edit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFeedbackPageLetsItsSecureLinkLoadNoPlainResources() throws Exception {
        Activity feedback = start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("_url", "https://survey.example/f"));
        // An https link must leave the feedback web view refusing all plain-http content inside
        // the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) feedback.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
    }

    private static void logInWithProfile(String phone) {
        server.addUser(phone, "secret1");
        run(Api.login(phone, "secret1", 1));
        Map<String, String> profile = new HashMap<>();
        profile.put("realName", "张三");
        profile.put("education", "2");
        profile.put("jobType", "3");
        profile.put("income", "3");
        profile.put("hasSuccessDebit", "1");
        profile.put("credit", "1");
        profile.put("house", "1");
        assertEquals(true, run(Api.updateUser(profile)));
    }

    private static JsonObject card() {
        // The first credit card in the server's catalogue; its linkUrl and name are what the page
        // is started with.
        return server.catalogue().getAsJsonArray("creditCards").get(0).getAsJsonObject();
    }

    private static H5Activity openCardPage() {
        return cardPage().get();
    }

    /** The page a credit card opens, started as the app asks from a screen. */
    private static ActivityController<H5Activity> cardPage() {
        H5Activity.start(Robolectric.buildActivity(Activity.class).setup().get(), card().get("linkUrl").getAsString(), card().get("name").getAsString());
        ActivityController<H5Activity> page = Robolectric.buildActivity(H5Activity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Runs the main looper for 300 ms so work the page posts during setup has happened before
        // the caller looks.
        runFor(300);
        return page;
    }

    private static WebView webView(H5Activity h5) {
        // Every check on the web view goes through here, so the page must keep its WebView as the
        // first child of h5_web_view_container.
        return (WebView) ((ViewGroup) h5.findViewById(R.id.h5_web_view_container)).getChildAt(0);
    }

    /** Draws the screen frame by frame for a while, as the display does, so the drawer's slide runs. */
    private static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Draws into an off-screen bitmap the size of the window, so the window must already be
        // laid out with a nonzero width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms advance the clock 640 ms, drawing after each step as a display would.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }
}
