package org.zalvoria.util;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppApplication;
import org.zw.android.framework.util.FileUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class NsMediaTest {
    final List<Integer> states = new CopyOnWriteArrayList<>();

    @Test
    public void playerDownloadsTheClipPlaysItAndStops() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setBody("AUDIO"));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        String url = "http://127.0.0.1:" + server.getPort() + "/clip.mp3";
        NsMediaPlayer player = NsMediaPlayer.createPlayer(url);
        int[] playing = new int[2];
        player.setOnPlayCallback((state, u, play, total) -> {
            if (states.isEmpty() || states.get(states.size() - 1) != state) states.add(state);
            if (state == 1 && player.isPlaying()) { playing[0] = 1; playing[1] = total; }
        });
        player.start();
        Wait.until(() -> playing[0] == 1);
        player.stop();
        Wait.until(() -> states.contains(2));
        server.shutdown();
        assertEquals(List.of(0, 1, 2), states);
        assertArrayEquals(new int[] {1, 600_000}, playing);
        File clip = new File(FileUtil.createSdcardDataPath("sound"), NsMD5Util.md5(url));
        assertEquals("AUDIO", new String(Files.readAllBytes(clip.toPath())));
    }

    @Test
    public void recorderReportsItsStagesUntilStopped() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        assertTrue(NsMediaRecorder.recorder((status, level, path, seconds) -> {
            if (states.isEmpty() || states.get(states.size() - 1) != status) states.add(status);
            paths.add(path);
        }, 60));
        assertTrue(NsMediaRecorder.isRunning());
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DOING));
        NsMediaRecorder.stopRecorder();
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DONE));
        assertEquals(List.of(1, 2, 3), states);
        assertFalse(NsMediaRecorder.isRunning());
        String path = paths.get(0);
        assertTrue(path, path.startsWith(FileUtil.createSdcardDataPath("sound") + "/") && path.endsWith(".u"));

        // a recording started over a short one runs to its own stop
        states.clear();
        List<Integer> second = new CopyOnWriteArrayList<>();
        NsMediaRecorder.recorder((status, level, p, seconds) -> states.add(status), 1);
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DOING));
        NsMediaRecorder.recorder((status, level, p, seconds) -> second.add(status), 30);
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DONE));
        Thread.sleep(1500);
        assertTrue(NsMediaRecorder.isRunning());
        assertFalse(second.contains(NsMediaRecorder.STATUS_MR_DONE));
        NsMediaRecorder.stopRecorder();
        Wait.until(() -> second.contains(NsMediaRecorder.STATUS_MR_DONE));
    }
}
