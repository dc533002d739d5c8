package com.briletec;

import com.briletec.api.LocationManager2;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zalvoria.Wait;
import org.zalvoria.lib.rxjava.AsyncTaskListener;
import org.zalvoria.lib.rxjava.RxAsyncTask;
import org.zalvoria.lib.rxjava.TransferObject;
import stubs.server.ApiServer;

/**
 * Base of the app's tests: the API stand-in server on loopback, named by the briletec.server setting
 * before the app starts, and the app's singletons dropped after each test so the next app starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("briletec.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("briletec.server");
    }

    @After
    public void dropSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {AppSession.class, LocationManager2.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the task as the app does; answers what its callback got, or the TransferObject its listener got. */
    protected static Object run(RxAsyncTask task) {
        AtomicReference<Object> result = new AtomicReference<>();
        task.setDataCallback(data -> result.set(data == null ? "null" : data)).setTaskListener(new AsyncTaskListener() {
            public void onStart() {}
            public void onError(TransferObject error) { result.set(error); }
            public void onError(Throwable e) { result.set(e); }
            public void onCompleted() {}
        }).execute();
        Wait.until(() -> result.get() != null);
        return result.get();
    }
}
