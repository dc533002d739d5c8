/*
 * Tests the HTTP layer against a local MockWebServer: OkHttpFactory runs requests synchronously
 * and returns the body text, while OkHttpBuilder sends requests asynchronously and reports back
 * through a DataCallback or an AsyncTaskListener. The shared list got collects what the callbacks
 * and the listener report, and tests poll it with Wait.until. Requests are checked on the server
 * side for headers, multipart or JSON bodies and query strings, and the listener tests pin the
 * error codes it receives.
 */
package org.zalvoria.lib.net;

import static org.junit.Assert.*;

import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zalvoria.Wait;
import org.zalvoria.lib.net.impl.OkHttpBuilder;
import org.zalvoria.lib.rxjava.AsyncTaskListener;
import org.zalvoria.lib.rxjava.DataCallback;
import org.zalvoria.lib.rxjava.TransferObject;
import org.zw.android.framework.app.AppApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class OkHttpTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own server and its own
     * empty got list.
     */
    final MockWebServer server = new MockWebServer();
    /**
     * A thread-safe list, because callbacks arrive from threads other than the test's.
     */
    final List<String> got = new CopyOnWriteArrayList<>();

    public static class Bean { String name; int count; }

    final DataCallback<Bean> beanCallback = new DataCallback<Bean>() {
        // Records the parsed name and count, plus whether the callback ran on the main thread.
        public void callback(Bean b) { got.add(b.name + b.count + (Looper.myLooper() == Looper.getMainLooper())); }
    };
    final AsyncTaskListener listener = new AsyncTaskListener() {
        public void onStart() {}
        public void onError(TransferObject o) { got.add(o.what + " " + o.obj); }
        public void onError(Throwable t) {}
        public void onCompleted() {}
    };

    /**
     * Port 0 takes any free port; url() reads the actual port back.
     */
    @Before public void start() throws Exception { server.start(InetAddress.getByName("127.0.0.1"), 0); }
    @After public void stop() throws Exception { server.shutdown(); }

    String url(String path) { return "http://127.0.0.1:" + server.getPort() + path; }

    @Test
    public void factorySendsHeaderFormAndFileWithUploadProgress() throws Exception {
        server.enqueue(new MockResponse().setBody("posted"));
        server.enqueue(new MockResponse().setBody("listed"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Files.write(file.toPath(), "PNGDATA".getBytes());
        long[] progress = new long[2];
        // Adding a file makes this a multipart form post.
        OkHttpParameter post = OkHttpParameter.newPost(url("/up")).putHeader("token", "t1")
                .putParameter("name", "张三").putFile("img", file)
                .setListtener((written, total) -> { progress[0] = written; progress[1] = total; });
        assertEquals("posted", OkHttpFactory.doing(post));
        RecordedRequest r = server.takeRequest();
        assertEquals("t1", r.getHeader("token"));
        assertTrue(r.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = r.getBody().readUtf8();
        assertTrue(body, body.contains("张三") && body.contains("PNGDATA") && body.contains("filename=\"a.png\""));
        // The file part sits last, right before the closing "AaB03x" boundary.
        assertTrue(body, body.contains("Content-Type: image/png\r\nContent-Length: 7\r\n\r\nPNGDATA\r\n--AaB03x--"));
        // The final progress report equals the full body size for both the written and the total
        // count.
        assertEquals(r.getBodySize(), progress[0]);
        assertEquals(r.getBodySize(), progress[1]);

        // a body written again (a retry) goes whole to the new sink, counted afresh
        OkRequestBodyWithListener twice = new OkRequestBodyWithListener(RequestBody.create(null, "abc"),
                (written, total) -> { progress[0] = written; progress[1] = total; });
        Buffer first = new Buffer(), second = new Buffer();
        twice.writeTo(first);
        twice.writeTo(second);
        assertEquals("abc", second.readUtf8());
        // The second write reports {3, 3} rather than 6 written, so the counter restarts with
        // every write.
        assertArrayEquals(new long[] {3, 3}, progress);

        assertEquals("listed", OkHttpFactory.doing(OkHttpParameter.newGet(url("/list")).putParameter("size", "10")));
        // GET parameters are appended to the query string.
        assertEquals("/list?size=10", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody("found"));
        assertEquals("found", OkHttpFactory.doing(OkHttpParameter.newGet(url("/list")).putParameter("q", "a b&c=d 张")));
        // Spaces, & and = inside a value are encoded so the server reads back exactly the same
        // value.
        assertEquals("a b&c=d 张", server.takeRequest().getRequestUrl().queryParameter("q"));

        // a body cut off midway is a failure, not the reply's text
        server.enqueue(new MockResponse().setBody("0123456789").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // A body cut off midway throws IOException; no partial text is returned.
        assertThrows(IOException.class, () -> OkHttpFactory.doing(OkHttpParameter.newGet(url("/cut"))));
    }

    @Test
    public void builderPostsJsonAndParsesTheReplyIntoTheCallbackTypeOnMain() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"a\",\"count\":3}"));
        // The header is static and added to every builder request, so it is cleared after the wait
        // to keep it out of other tests.
        OkHttpBuilder.header("app", "v1");
        OkHttpBuilder.post(url("/json")).putHeader("token", "t2").postJsonBody("{\"id\":1}").setCallback(beanCallback).request();
        Wait.until(() -> !got.isEmpty());
        OkHttpBuilder.clearHeader();
        // The JSON reply was parsed into Bean and delivered on the main thread.
        assertEquals(List.of("a3true"), got);
        RecordedRequest r = server.takeRequest();
        assertEquals("v1", r.getHeader("app"));
        assertEquals("t2", r.getHeader("token"));
        assertTrue(r.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"id\":1}", r.getBody().readUtf8());
    }

    @Test
    public void builderFailuresReachTheListener() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        server.enqueue(new MockResponse().setBody("not json"));
        server.enqueue(new MockResponse().setBody("raw"));
        // Each request waits for its own report before the next is sent, so the server's queued
        // replies are matched to requests in order.
        OkHttpBuilder.get(url("/a")).setCallback(d -> got.add("cb " + d)).setListener(listener).request();
        Wait.until(() -> got.size() == 1);
        OkHttpBuilder.get(url("/b")).setCallback(beanCallback).setListener(listener).request();
        Wait.until(() -> got.size() == 2);
        OkHttpBuilder.get(url("/c")).setDataFilter(s -> TransferObject.error("filtered " + s))
                .setCallback(d -> got.add("cb " + d)).setListener(listener).request();
        Wait.until(() -> got.size() == 3);
        // The 500 reply reaches the listener with its body and never reaches the callback.
        assertEquals("251658242 boom", got.get(0));
        // A reply that cannot be parsed into Bean is reported under its own code.
        assertTrue(got.get(1), got.get(1).startsWith("251658243 "));
        // An error returned by the data filter reaches the listener with the filter's message.
        assertEquals("251658246 filtered raw", got.get(2));
    }
}
