/*
 * Checks where RxAsyncTask runs each step: the data processor runs off the main thread, while the
 * data callback and the listener are called on the main thread. Events are recorded with a thread
 * tag and compared in order once onCompleted has been reported, covering a cached value followed
 * by fresh data, a failing cache read, and an error result.
 */
package org.zalvoria.lib.rxjava;

import static org.junit.Assert.*;

import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.zalvoria.Wait;
import org.zw.android.framework.app.AppApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class RxAsyncTaskTest {
    final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Tags each event with the thread it happened on.
     */
    String where() { return Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@io"; }

    final AsyncTaskListener listener = new AsyncTaskListener() {
        public void onStart() {}
        public void onError(TransferObject o) { events.add("error " + o.what + " " + o.obj + where()); }
        public void onError(Throwable t) { events.add("throw " + t); }
        public void onCompleted() { events.add("done" + where()); }
    };

    @Test
    public void processorRunsOnIoAndResultsReachCallbackOrListenerOnMain() {
        RxAsyncTask.builder().setCacheProcessor(() -> "cached")
                .setDataProcessor(() -> { events.add("proc" + where()); return TransferObject.success("fresh"); })
                .setDataCallback(d -> events.add("cb " + d + where())).setTaskListener(listener).execute();
        Wait.until(() -> events.contains("done@main"));
        // The processor's event runs off the main thread, so its place among the main-thread
        // events is not fixed; it is checked and then removed.
        assertTrue(events.remove("proc@io"));
        // The cached value reaches the callback before the fresh one, and completion comes last.
        assertEquals(List.of("cb cached@main", "cb fresh@main", "done@main"), events);

        // a failing cache read still lets the fresh data through
        events.clear();
        RxAsyncTask.builder().setCacheProcessor(() -> { throw new IllegalStateException("no cache"); })
                .setDataProcessor(() -> TransferObject.success("fresh"))
                .setDataCallback(d -> events.add("cb " + d + where())).setTaskListener(listener).execute();
        Wait.until(() -> events.contains("done@main"));
        // The cache exception is swallowed: no error is reported and the fresh data still arrives.
        assertEquals(List.of("cb fresh@main", "done@main"), events);

        events.clear();
        RxAsyncTask.builder().setDataProcessor(() -> TransferObject.error("服务器内部错误"))
                .setDataCallback(d -> events.add("cb " + d)).setTaskListener(listener).execute();
        Wait.until(() -> events.contains("done@main"));
        // a plain error carries none of the codes a ToastErrorListener answers with its own text
        // (network 251658241, server 251658242, timeout 251658244), so its message is shown
        assertEquals(List.of("error 251658246 服务器内部错误@main", "done@main"), events);
        // Pins the network error code that the comment above relies on.
        assertEquals(251658241, TransferObject.errorNetwork().what);
    }
}
