/*
 * Exercises NsMediaPlayer and NsMediaRecorder through their status callbacks under Robolectric's
 * ShadowMediaPlayer. Remote clips are served by a local MockWebServer and are downloaded into the
 * "sound" data folder under the MD5 of their URL before they are played; local paths are played
 * directly. The tests watch the reported states (0, 1 and 2 for the player; the STATUS_MR
 * constants for the recorder), stopping during a download, cut downloads, unplayable files,
 * restarting from the callback, and a second recording that overlaps a short one. The shared
 * states list collects the statuses across threads.
 */
package org.zalvoria.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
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
        // Every clip reports a duration of 600000, which later comes back as the total.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        String url = "http://127.0.0.1:" + server.getPort() + "/clip.mp3";
        NsMediaPlayer player = NsMediaPlayer.createPlayer(url);
        int[] playing = new int[2];
        player.setOnPlayCallback((state, u, play, total) -> {
            // Records only changes of state, since the same state can be reported many times in a
            // row.
            if (states.isEmpty() || states.get(states.size() - 1) != state) states.add(state);
            // Keeps the total reported while the player is actually playing.
            if (state == 1 && player.isPlaying()) { playing[0] = 1; playing[1] = total; }
        });
        player.start();
        Wait.until(() -> playing[0] == 1);
        player.stop();
        Wait.until(() -> states.contains(2));
        server.shutdown();
        assertEquals(List.of(0, 1, 2), states);
        assertArrayEquals(new int[] {1, 600_000}, playing);
        // The downloaded clip is kept under the MD5 of its URL in the "sound" folder.
        File clip = new File(FileUtil.createSdcardDataPath("sound"), NsMD5Util.md5(url));
        assertEquals("AUDIO", new String(Files.readAllBytes(clip.toPath())));
    }

    @Test
    public void playerStoppedDuringTheDownloadNeverPlaysAndACutDownloadIsNotKept() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Delays the reply by 500 ms so that there is a window in which the download is still
        // running.
        server.enqueue(new MockResponse().setBody("AUDIO").setHeadersDelay(500, TimeUnit.MILLISECONDS));
        NsMediaPlayer player = NsMediaPlayer.createPlayer("http://127.0.0.1:" + server.getPort() + "/slow.mp3");
        player.setOnPlayCallback((state, u, play, total) -> states.add(state));
        player.start();
        // Blocks until the request has reached the server, so the stop lands during the download.
        server.takeRequest();
        player.stop();
        Wait.until(() -> states.contains(2));
        // The player reports the stopped state without ever reaching state 1.
        assertFalse(states.contains(1));

        states.clear();
        // Sends the body in 2-byte chunks and then drops the connection, so the download fails
        // partway.
        server.enqueue(new MockResponse().setChunkedBody("AUDIOAUDIO", 2).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        String url = "http://127.0.0.1:" + server.getPort() + "/cut.mp3";
        NsMediaPlayer cut = NsMediaPlayer.createPlayer(url);
        cut.setOnPlayCallback((state, u, play, total) -> states.add(state));
        cut.start();
        Wait.until(() -> states.contains(2));
        server.shutdown();
        // The partial file is removed instead of being kept under the URL's MD5.
        assertFalse(new File(FileUtil.createSdcardDataPath("sound"), NsMD5Util.md5(url)).exists());
    }

    @Test
    public void playersKeepToTheirOwnClipFileAndRestart() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File a = new File(dir, "a.mp3"), b = new File(dir, "b.mp3"), bad = new File(dir, "bad.mp3");
        for (File f : new File[] {a, b, bad}) Files.write(f.toPath(), "AUDIO".getBytes());
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                new ShadowMediaPlayer.MediaInfo(source.equals(DataSource.toDataSource(a.getPath())) ? 600_000 : 300_000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getPath()), new IOException("bad clip"));
        List<Integer> totalsA = new CopyOnWriteArrayList<>(), totalsB = new CopyOnWriteArrayList<>();
        NsMediaPlayer pa = NsMediaPlayer.createPlayer(a.getPath()), pb = NsMediaPlayer.createPlayer(b.getPath());
        pa.setOnPlayCallback((state, u, play, total) -> { if (state == 1) totalsA.add(total); });
        pb.setOnPlayCallback((state, u, play, total) -> { if (state == 1) totalsB.add(total); });
        pa.start();
        Wait.until(() -> !totalsA.isEmpty());
        pb.start();
        Wait.until(() -> !totalsB.isEmpty());
        totalsA.clear();
        // Waits for two fresh reports from pa after pb has started.
        Wait.until(() -> totalsA.size() > 1);
        // pa still reports its own 600000 duration, not pb's 300000.
        assertEquals(List.of(600_000, 600_000), totalsA.subList(0, 2));
        pa.stop();
        pb.stop();

        // a local clip that cannot be played stays on disk
        NsMediaPlayer broken = NsMediaPlayer.createPlayer(bad.getPath());
        broken.setOnPlayCallback((state, u, play, total) -> states.add(state));
        broken.start();
        Wait.until(() -> states.contains(2));
        // A failed local clip is not deleted, unlike a cut download.
        assertTrue(bad.exists());

        // a start from the stop callback plays the clip once more
        List<Integer> seq = new CopyOnWriteArrayList<>();
        NsMediaPlayer again = NsMediaPlayer.createPlayer(a.getPath());
        again.setOnPlayCallback((state, u, play, total) -> {
            if (seq.isEmpty() || seq.get(seq.size() - 1) != state) seq.add(state);
            // Starting again from inside the state-2 callback, after the first 0, 1, 2, begins a
            // second run.
            if (state == 2 && seq.size() == 3) again.start();
        });
        again.start();
        Wait.until(() -> seq.contains(1));
        again.stop();
        // The first stop ends the first run, and the restart reaches 0 and 1 again, giving five
        // entries.
        Wait.until(() -> seq.size() == 5);
        again.stop();
        Wait.until(() -> seq.size() == 6);
        // Each run reports 0, 1, 2 once.
        assertEquals(List.of(0, 1, 2, 0, 1, 2), seq);
    }

    @Test
    public void recorderReportsItsStagesUntilStopped() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        // recorder returns true when recording has started, and isRunning agrees straight away.
        assertTrue(NsMediaRecorder.recorder((status, level, path, seconds) -> {
            if (states.isEmpty() || states.get(states.size() - 1) != status) states.add(status);
            paths.add(path);
        }, 60));
        assertTrue(NsMediaRecorder.isRunning());
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DOING));
        NsMediaRecorder.stopRecorder();
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DONE));
        // Status changes arrive as 1, 2, 3, ending with STATUS_MR_DONE after stopRecorder.
        assertEquals(List.of(1, 2, 3), states);
        assertFalse(NsMediaRecorder.isRunning());
        String path = paths.get(0);
        // The recording's file is placed in the "sound" folder with a ".u" ending.
        assertTrue(path, path.startsWith(FileUtil.createSdcardDataPath("sound") + "/") && path.endsWith(".u"));

        // a recording started over a short one runs to its own stop
        states.clear();
        List<Integer> second = new CopyOnWriteArrayList<>();
        // This recording reaches STATUS_MR_DONE by itself, without stopRecorder, shortly after it
        // starts.
        NsMediaRecorder.recorder((status, level, p, seconds) -> states.add(status), 1);
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DOING));
        NsMediaRecorder.recorder((status, level, p, seconds) -> second.add(status), 30);
        // The first recording has ended on its own while the second one started over it.
        Wait.until(() -> states.contains(NsMediaRecorder.STATUS_MR_DONE));
        // Gives the first recording's end time to also stop the second, if it were going to.
        Thread.sleep(1500);
        assertTrue(NsMediaRecorder.isRunning());
        // The second recording is still running and has not reported done; only stopRecorder ends
        // it.
        assertFalse(second.contains(NsMediaRecorder.STATUS_MR_DONE));
        NsMediaRecorder.stopRecorder();
        Wait.until(() -> second.contains(NsMediaRecorder.STATUS_MR_DONE));
    }
}
