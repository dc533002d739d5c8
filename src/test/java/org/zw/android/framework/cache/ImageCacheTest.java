/*
 * Robolectric tests of the image cache against a local MockWebServer, which returns a small red
 * PNG for any path ending in .png and 404 for anything else. The downloader and ImageCooler are
 * process-wide, so each URL carries a fresh nanoTime suffix and earlier tests cannot have cached
 * it. Each test checks one source of a picture: the network, memory or disk, seen through views,
 * callbacks and cache queries. The tests also check deleting and clearing, HTTPS, and the
 * DiskLruCache's own size trimming, aborted edits and version change.
 */
package org.zw.android.framework.cache;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import com.library.res.DrawableRes;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppApplication;
import org.zw.android.framework.impl.ImageCooler;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCacheTest {

    /**
     * Both are written by the server's threads and read by the test thread, hence the
     * copy-on-write list; served counts real network hits.
     */
    final MockWebServer server = new MockWebServer();
    final List<String> served = new CopyOnWriteArrayList<>();
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A 40×20 red bitmap, encoded once as the PNG body every .png request gets.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                served.add(request.getPath());
                return request.getPath().endsWith(".png")
                        ? new MockResponse().setBody(new Buffer().write(png.toByteArray())) : new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system choose a free port, which url() then reads back.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // the downloader is a process singleton: the first open or config makes it
        ImageCooler.config(app, "images", 0.1f, 1);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    String url(String name) {
        return "http://127.0.0.1:" + server.getPort() + "/" + name + System.nanoTime() + ".png";
    }

    static Bitmap shown(ImageView iv) {
        Drawable d = iv.getDrawable();
        // Only a RecyclingBitmapDrawable counts as a downloaded picture; a placeholder or the
        // error BitmapDrawable give null, so waiting on this skips them.
        return d instanceof RecyclingBitmapDrawable ? ((RecyclingBitmapDrawable) d).getBitmap() : null;
    }

    ImageView fetched(String url, ImageOption op) {
        ImageView iv = new ImageView(app);
        ImageDownloader.getDownloader().fetchImage(url, iv, op);
        Wait.until(() -> shown(iv) != null);
        return iv;
    }

    @Test
    public void downloaderShowsPictureThenServesItFromMemoryAndDisk() throws Exception {
        String url = url("a");
        // The first fetch must hit the network exactly once and decode the full-width red image.
        Bitmap b = shown(fetched(url, null));
        assertEquals(40, b.getWidth());
        assertEquals(Color.RED, b.getPixel(5, 5));
        assertEquals(1, served.size());

        ImageView again = new ImageView(app);
        ImageDownloader.getDownloader().fetchImage(url, again, null);
        // A memory hit is shown at once with no wait, and it is the very same Bitmap instance.
        assertSame(b, shown(again));

        // After the memory copy is dropped and the server is down, the picture can only come from
        // disk, so served stays at 1.
        ImageDownloader.getDownloader().recycleBitmap(url, null);
        server.shutdown();
        assertEquals(Color.RED, shown(fetched(url, null)).getPixel(5, 5));
        assertEquals(1, served.size());
    }

    @Test
    public void coolerFetchesThroughBuilderAndCallback() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        ImageCallback cb = new ImageCallback() {
            public void prepareDisplay(String url, Bitmap bitmap) { events.add("display"); }
            public void downloadStart(String url, int total) { events.add("start " + total); }
            public void downloadProgress(String url, int total, int progress) { events.add("progress " + progress); }
            public void downloadCompleted(String url, int total) { events.add("completed " + total); }
            public void downloadFailed(String url) { events.add("failed"); }
            public Bitmap handleBitmap(String url, Bitmap bitmap) { return bitmap; }
        };
        String url = url("b");
        ImageView iv = new ImageView(app);
        assertTrue(ImageCooler.request(iv).withUrl(url).withCallback(cb).fetch());
        Wait.until(() -> shown(iv) != null);
        // The file on disk holds the full PNG, so its length equals the total the callback
        // reports.
        int length = (int) new File(ImageCooler.getCacheLocalPath(url)).length();
        // progress reaches the main thread, the others come from the download thread
        assertEquals(Set.of("start " + length, "progress 100", "completed " + length, "completed -1", "display"), Set.copyOf(events));
        assertEquals(5, events.size());
        assertSame(shown(iv), ImageCooler.getBitmap(url));

        // a failed download calls back, shows the error picture and leaves nothing in the cache
        events.clear();
        // Without the .png ending the dispatcher answers 404.
        String missing = url("gone").replace(".png", "");
        ImageView none = new ImageView(app);
        ImageCooler.request(none).withUrl(missing).withCallback(cb).withError(DrawableRes.uoko_lib__ic_image_load_failed).fetch();
        Wait.until(() -> events.contains("failed"));
        // Waits until the AsyncDrawable placeholder has been replaced, by which time the error
        // picture is set.
        Wait.until(() -> !(none.getDrawable() instanceof ImageDownloader.AsyncDrawable));
        // The error picture is the downloader's decoded resource itself, the same Bitmap instance.
        assertSame(ImageDownloader.getDownloader().decodeBitmapByResource(DrawableRes.uoko_lib__ic_image_load_failed).getBitmap(),
                ((BitmapDrawable) none.getDrawable()).getBitmap());
        assertNull(ImageCooler.getCacheLocalPath(missing));

        // the plain download reports its progress and the local file, then finds it on disk
        String plain = url("c");
        List<Object> got = new CopyOnWriteArrayList<>();
        ImageCooler.DownloadImageCallback dcb = new ImageCooler.DownloadImageCallback() {
            public void onProcess(String u, int total, int done) { got.add(done + "/" + total); }
            public void onFinish(String u, String path, Bitmap bitmap) { got.add(path); got.add(bitmap); }
            public void onError(Exception e) { got.add(e); }
        };
        // With true this path downloads, reports progress once as bytes done of total, then gives
        // the path and a decoded bitmap, three entries in all.
        ImageCooler.fetchImage(plain, true, dcb);
        Wait.until(() -> got.size() == 3);
        String path = ImageCooler.getCacheLocalPath(plain);
        assertEquals(List.of(length + "/" + length, path), got.subList(0, 2));
        assertEquals(40, ((Bitmap) got.get(2)).getWidth());
        got.clear();
        server.shutdown();
        // With false and the server down, the file already on disk is reported by path with a null
        // bitmap.
        ImageCooler.fetchImage(plain, false, dcb);
        Wait.until(() -> got.size() == 2);
        assertEquals(path, got.get(0));
        assertNull(got.get(1));
        // Only b and c reached the network; the second plain fetch did not.
        assertEquals(2, served.stream().filter(p -> !p.contains("gone")).count());
    }

    @Test
    public void downloaderFetchesPictureOverHttps() throws Exception {
        // a loopback certificate for 127.0.0.1, made for this run and trusted by the run alone
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(cert).addTrustedCertificate(cert.certificate()).build();
        server.useHttps(tls.sslSocketFactory(), false);
        SSLSocketFactory old = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The default factory is process-wide, so it is swapped only for this fetch and restored
        // in finally to keep other tests unaffected.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.sslSocketFactory());
        try {
            assertEquals(Color.RED, shown(fetched(url("s").replace("http:", "https:"), null)).getPixel(5, 5));
            assertEquals(1, served.size());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(old);
        }
    }

    @Test
    public void clearingCachesAndDeletingOnePictureRemoveThem() {
        String a = url("d"), b = url("e"), c = url("f");
        fetched(a, null);
        fetched(b, null);
        ImageView cv = fetched(c, null);
        Bitmap cb = shown(cv);
        // Laying out and drawing c, then clearing it from its view, puts it in the
        // drawn-and-detached state that releaseMemory recycles; a and b are never drawn.
        cv.layout(0, 0, 40, 20);
        cv.draw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        cv.setImageDrawable(null);
        // Deleting one picture removes both its file and its memory copy, and leaves b in both
        // places.
        ImageCooler.deleteBitmap(a);
        assertNull(ImageCooler.getCacheLocalPath(a));
        assertNull(ImageCooler.getBitmap(a));
        assertNotNull(ImageCooler.getCacheLocalPath(b));
        assertNotNull(ImageCooler.getBitmap(b));

        assertTrue(ImageCooler.cacheFileSize() > 0);
        // Clearing the disk leaves memory alone, so b's memory copy survives until releaseMemory.
        ImageCooler.clearDiskCache();
        assertEquals(0, ImageCooler.cacheFileSize());
        assertNull(ImageCooler.getCacheLocalPath(b));
        assertTrue(ImageCooler.cacheMemorySize() > 0);
        ImageCooler.releaseMemory();
        assertEquals(0, ImageCooler.cacheMemorySize());
        // released pictures that were drawn and have left their view are recycled; the rest come back
        assertTrue(cb.isRecycled());
        assertNull(ImageCooler.getBitmap(c));
        assertNotNull(ImageCooler.getBitmap(b));
    }

    /**
     * The stream is closed before commit so all bytes are written when the entry is published.
     */
    static void put(DiskLruCache cache, String key, String value) throws Exception {
        DiskLruCache.Editor editor = cache.edit(key);
        try (OutputStream out = editor.newOutputStream(0)) {
            out.write(value.getBytes());
        }
        editor.commit();
    }

    @Test
    public void diskCacheTrimsLeastRecentlyUsedAndAbortedEditLeavesNothing() throws Exception {
        File dir = new File(app.getCacheDir(), "lru");
        // Version 1, one value per key and a limit of 10 bytes, so two four-byte entries fit and a
        // third forces eviction.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 10);
        put(cache, "a", "aaaa");
        put(cache, "b", "bbbb");
        assertNotNull(cache.get("a"));
        // Reading a made it recently used, so adding c (4+4+4=12 > 10) evicts b and leaves 8
        // bytes.
        put(cache, "c", "cccc");
        assertNull(cache.get("b"));
        assertNotNull(cache.get("a"));
        assertEquals(8, cache.size());

        DiskLruCache.Editor editor = cache.edit("d");
        // A key with an edit already open cannot be edited a second time.
        assertNull(cache.edit("d"));
        editor.newOutputStream(0).write(1);
        // Aborting a new key leaves no entry, and aborting an edit of a keeps its committed 4
        // bytes.
        editor.abort();
        assertNull(cache.get("d"));
        editor = cache.edit("a");
        editor.newOutputStream(0).write(1);
        editor.abort();
        assertEquals(4, cache.get("a").getCleanFile(0).length());
        // No temporary or dirty files remain, only the two committed values and the version file.
        assertEquals(List.of("a.0", "c.0", "cache.version"), List.of(dir.list()).stream().sorted().toList());

        // Reopening rebuilds the size from disk: still 8 bytes with c present.
        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 10);
        assertEquals(8, reopened.size());
        assertNotNull(reopened.get("c"));
        assertTrue(reopened.remove("c"));
        // Opening with a different version discards the whole cache, so size is 0.
        assertEquals(0, DiskLruCache.open(dir, 2, 1, 10).size());
    }
}
