/*
 * Base class for the Robolectric tests of the app. For each test class it starts one ApiServer and
 * publishes its base URL as the briletec.server system property. After each test it nulls the
 * static instance fields of AppSession and LocationHelper, so the next test builds them again.
 * Subclasses call placeDevice before launch or openMain, then runFor to let timers and background
 * work move, follow to start the activity the app asked for, tap to click, texts to read the
 * screen, and run to execute one API task and get its outcome.
 */
package com.briletec;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.briletec.api.LocationHelper;
import com.briletec.ui.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zalvoria.Wait;
import org.zalvoria.lib.rxjava.AsyncTaskListener;
import org.zalvoria.lib.rxjava.RxAsyncTask;
import org.zalvoria.lib.rxjava.TransferObject;
import org.zw.android.framework.app.AppPreferences;
import stubs.server.ApiServer;

/**
 * Base of the app's tests: the API stand-in server on loopback, named by the briletec.server setting
 * before the app starts, and the app's singletons dropped after each test so the next app starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so every test in a class shares one server, including the users and applications it
     * has stored.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("briletec.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that a later test class does not read the URL of this stopped server.
        System.clearProperty("briletec.server");
    }

    @After
    public void dropSingletons() throws Exception {
        // Each listed class must keep a static field named exactly instance; otherwise
        // getDeclaredField throws and the test fails in this @After. ApiTest also calls this
        // method mid-test to act as a new process.
        for (Class<?> type : new Class<?>[] {AppSession.class, LocationHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the task as the app does; answers what its callback got, or the TransferObject its listener got. */
    protected static Object run(RxAsyncTask task) {
        // Holds the outcome across threads, and null means nothing has arrived yet, which is the
        // condition Wait.until below uses.
        AtomicReference<Object> result = new AtomicReference<>();
        // A null result is stored as the string "null", so a task whose callback gets null returns
        // "null" instead of leaving the reference empty.
        task.setDataCallback(data -> result.set(data == null ? "null" : data)).setTaskListener(new AsyncTaskListener() {
            public void onStart() {}
            // Both onError overloads store their argument, so callers tell failure from data by
            // the returned type, as ApiTest does with TransferObject and ResponseError.
            public void onError(TransferObject error) { result.set(error); }
            public void onError(Throwable e) { result.set(e); }
            public void onCompleted() {}
        }).execute();
        Wait.until(() -> result.get() != null);
        return result.get();
    }

    /** Grants the location permission and puts the device at a position in the city, as Android and the geocoder of the app's location client report it. */
    protected static void placeDevice(double lat, double lng, String city) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted through the shadow so that the app's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The provider is enabled before the location is simulated, so this becomes the GPS
        // location the app sees.
        shadowOf(manager).simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // Reads private fields by name, so renaming locationClient or geocoder breaks this method.
        // getInstance here creates the LocationHelper singleton if no earlier step has.
        Object client = field(LocationHelper.getInstance(app), "locationClient");
        // From now on the geocoder answers with this one address for any coordinates, which is how
        // the city name reaches the app.
        shadowOf((Geocoder) field(client, "geocoder")).setFromLocation(List.of(address));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Starts the manifest's launcher activity as Android's launcher does. */
    protected static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the manifest's MAIN/LAUNCHER activity; PackageManager returns null when there is
        // none, and start would then throw.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Opens the home screen as a later start does: the splash loads the regions, then MainActivity. */
    protected static MainActivity openMain() throws Exception {
        // Sets the _version preference, so the launch below goes from the splash straight to
        // MainActivity instead of the guide.
        AppPreferences.getPreferences().putBoolean("_version", true);
        launch();
        // 2100 ms of main-looper time, which runFor spends as 42 steps of 50 ms, lets the splash's
        // delay pass.
        runFor(2100);
        // The cast fails if the splash asked for anything other than MainActivity.
        return (MainActivity) follow();
    }

    /** Builds, starts and shows the activity the intent names. */
    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out for texts and tap.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app asked to start, started; null when it asked for none. */
    protected static Activity follow() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each requested start is
        // followed at most once. peekNextStartedActivity, used in ApplyActivityTest, leaves it in
        // place.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without an explicit component, such as one aimed at another app, yields null
        // instead of a start.
        return next == null || next.getComponent() == null ? null : start(next);
    }

    /** Lets the app's timers and its background requests run for the given time. */
    protected static void runFor(long millis) {
        // Runs in steps of 50 ms: runFor(2100) idles 42 times, and a time that is not a multiple
        // of 50 rounds up, so runFor(120) advances 150 ms. Each step also sleeps 5 ms of real time
        // so background threads can post their results to the main looper.
        for (long at = 0; at < millis; at += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // An interrupt fails the test instead of being swallowed.
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Taps the view as a finger would: the click, then the frame after it (ButterKnife's listeners take one tap a frame). */
    protected static void tap(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper before the next tap happens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The texts a person sees on the screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees add nothing.
        if (!view.isShown()) return;
        // Buttons and EditTexts count too, since they are TextViews, and empty texts are skipped.
        // Visiting children depth-first in index order gives layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
