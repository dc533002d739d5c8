/*
 * Checks UltraImageView's display methods and the preview pager against a local MockWebServer that
 * serves one generated PNG for any ".png" path and 404 otherwise. `setUp` resets the Glide and
 * disk-cache singletons and registers the Glide strategy for this test's Application. Each test
 * displays through the view, waits with `await()` until a loaded GlideBitmapDrawable is shown, and
 * draws it with `shown()` at its own size. It then checks sizes and pixels, and checks the
 * server's request count to tell network loads from cache hits.
 */
package org.zalvoria.img.preview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.zalvoria.img.loader.GlideImageLoaderStrategy;
import org.zalvoria.img.loader.ImageLoaderFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePreviewTest {

    /**
     * Colors of the placeholder and the error picture, compared by pixel; opaque ARGB values.
     */
    static final int LOADING = 0xFFCCCCCC, FAILED = 0xFFE57373;
    final MockWebServer server = new MockWebServer();
    Application app;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Glide and the loader are process singletons that outlive each test's Application: point
        // them at this one (registerDefault keeps a strategy already there).
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // Drops the retriever's application-level manager so a new one is made for this test's
        // Application.
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        // the disk cache is a process singleton too: open it in this test's cache dir
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        // Runs after the resets, so the strategy is built against the fresh Glide for this
        // Application.
        ImageLoaderFactory.getInstance().registerImageLoaderStrategy(app, new GlideImageLoaderStrategy(app));
        final byte[] png = png();
        // Every ".png" path gets the same bytes, so `/0.png`, `/1.png` and `/2.png` show the same
        // picture; any other path, such as `/missing`, gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith(".png")
                        ? new MockResponse().setBody(new Buffer().write(png)) : new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 picks any free port; `url()` builds each address from the running server.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // `setup()` brings the activity to resumed, so views set on it get laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** 40 x 20: left half red, right half blue. */
    static byte[] png() {
        // The colors split at x = 20, so pixel (5, 10) is red and (30, 10) is blue; the checks
        // below rely on this.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) b.setPixel(x, y, Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    String url(String path) {
        return server.url(path).toString();
    }

    UltraImageView view() {
        UltraImageView v = new UltraImageView(activity);
        activity.setContentView(v);
        // Runs the layout pass, so the view has a size before any load starts.
        shadowOf(getMainLooper()).idle();
        return v;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Uses wall time like Wait, but `idle()` only runs tasks already due and does not move
            // the looper clock; the 10 ms sleep lets loader threads finish.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static Drawable drawable(ImageView v) {
        Drawable d = v.getDrawable();
        // A crossfade puts the loaded picture in layer 1 of a TransitionDrawable, so that layer is
        // the one checked.
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }

    static boolean loaded(ImageView v) {
        return drawable(v) instanceof GlideBitmapDrawable;
    }

    /** The picture the view shows, at its own size. */
    static Bitmap shown(ImageView v) {
        Drawable d = drawable(v);
        // The picture is drawn at its intrinsic size, so the circle below measures 20 x 20, not
        // the view's size.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    static Bitmap load(UltraImageView v, Runnable display) throws InterruptedException {
        display.run();
        await(() -> loaded(v));
        return shown(v);
    }

    @Test
    public void displayCircleThenRoundedCornersFromServer() throws Exception {
        UltraImageView v = view();
        String url = url("/face.png");
        Bitmap circle = load(v, () -> v.displayCircle(url));
        // The circle is cut from the centre 20 x 20 square, x 10 to 29 of the source, so (5, 10)
        // maps to source x 15 and is red.
        assertEquals(20, circle.getWidth());
        assertEquals(20, circle.getHeight());
        // The corner outside the circle is fully transparent.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(Color.RED, circle.getPixel(5, 10));
        // same url, other transformation: not the circle out of the cache
        Bitmap rounded = load(v, () -> v.displayRoundedCorners(url, 8));
        assertEquals(40, rounded.getWidth());
        // Rounded corners keep the full 40 px width but clear the corner pixel.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.RED, rounded.getPixel(10, 10));
        assertEquals(Color.BLUE, rounded.getPixel(30, 10));
        // Each transformation fetched the URL once, so two requests in all.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void placeholderForNoUrlAndErrorDrawableForFailedLoad() throws Exception {
        UltraImageView v = view();
        // A blank URL shows the placeholder and never reaches the server.
        v.display(" ");
        assertEquals(LOADING, shown(v).getPixel(24, 24));
        assertEquals(0, server.getRequestCount());
        v.displayCircle(url("/missing"));
        // The 404 makes the load fail, and the error color replaces the placeholder.
        await(() -> v.getDrawable() != null && shown(v).getPixel(24, 24) == FAILED);
    }

    @Test
    public void eachDisplayAppliesItsTransformation() throws Exception {
        File file = new File(app.getCacheDir(), "local.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        String path = file.getAbsolutePath(); // no scheme: loaded as a file
        UltraImageView v = view();
        Bitmap square = load(v, () -> v.displaySquare(path));
        // Center-square crops the 40 x 20 picture to x 10 to 29, so (5, 10) is source x 15, red,
        // and (15, 10) is source x 25, blue.
        assertEquals(Arrays.asList(20, 20, Color.RED, Color.BLUE),
                Arrays.asList(square.getWidth(), square.getHeight(), square.getPixel(5, 10), square.getPixel(15, 10)));
        Bitmap crop = load(v, () -> v.displayCrop(path));
        // Crop fills the view, so the bitmap takes the view's laid-out size.
        assertEquals(Arrays.asList(v.getWidth(), v.getHeight()), Arrays.asList(crop.getWidth(), crop.getHeight()));
        // The green filter turns an opaque red pixel fully green.
        assertEquals(Color.GREEN, load(v, () -> v.displayColorFilter(path, Color.GREEN)).getPixel(5, 10));
        // x = 20 lies on the red/blue border, so a blur mixes both channels there.
        int blurred = load(v, () -> v.displayBlur(path)).getPixel(20, 10);
        assertTrue(Color.red(blurred) > 0 && Color.blue(blurred) > 0);
        // A transparent mask clears the pixel's alpha.
        assertEquals(0, Color.alpha(load(v, () -> v.displayMask(path, android.R.color.transparent)).getPixel(5, 10)));
        // the last transformation stays on the view's options
        assertEquals(0, Color.alpha(load(v, () -> v.display(path)).getPixel(5, 10)));
        // File paths never reach the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void clearEmptiesMemoryAndDiskCaches() throws Exception {
        UltraImageView v = view();
        String url = url("/clear.png");
        load(v, () -> v.display(url));
        // With the request cleared, the picture remains only in Glide's memory and disk caches.
        Glide.clear(v); // off screen: now only in the caches
        // The test expects Glide's disk cache under this folder name in the app's cache dir.
        File disk = new File(app.getCacheDir(), "image_manager_disk_cache");
        assertTrue(disk.list().length > 0);
        ImageLoaderFactory.getInstance().getImageLoaderStrategy().onClear();
        // The disk cache may be emptied asynchronously, so this waits for it; a removed folder
        // lists as null.
        await(() -> disk.list() == null || disk.list().length == 0);
        load(v, () -> v.display(url));
        // After clearing, the same URL is fetched again: 2 requests.
        assertEquals(2, server.getRequestCount());
        // the same from a background thread
        Glide.clear(v);
        Thread clear = new Thread(() -> ImageLoaderFactory.getInstance().getImageLoaderStrategy().onClear());
        clear.start();
        clear.join();
        shadowOf(getMainLooper()).idle(); // the memory cache is cleared on the main thread
        await(() -> disk.list() == null || disk.list().length == 0);
        load(v, () -> v.display(url));
        // The clear from the background thread also forced a fetch: 3 requests.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void previewPagerShowsUrlsAndReportsPageAndTap() throws Exception {
        UImagePreviewPager pager = new UImagePreviewPager(activity);
        List<String> selected = new ArrayList<>();
        int[] taps = {0};
        // Each reported page is stored as "index url" so order and values can be compared in one
        // list.
        pager.setOnImagePageSelectedListener((url, index) -> selected.add(index + " " + url));
        pager.setOnImageTapedListener(() -> taps[0]++);
        activity.setContentView(pager);
        List<String> urls = Arrays.asList(url("/0.png"), url("/1.png"), url("/2.png"));
        pager.loadDatas(urls);
        // Right after loading, the pager holds two pages, the current one and its neighbour, and
        // both must be loaded.
        await(() -> pager.getChildCount() == 2 && pagesDone(pager));

        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        // A down and an up at the centre within 50 ms count as one tap.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, taps[0]);

        pager.setCurrentItem(2);
        // Moving to page 2 reports once, with index 2 and its URL.
        assertEquals(Arrays.asList("2 " + urls.get(2)), selected);
        // The second wait makes sure the pages around page 2 are loaded before the pager leaves
        // the window.
        await(() -> pager.getChildCount() == 3 && pagesDone(pager));
        // off the window and back: the listener was let go, so a page change reports nothing
        activity.setContentView(new View(activity));
        activity.setContentView(pager);
        pager.setCurrentItem(1);
        // After reattaching, moving to page 1 adds nothing to the list.
        assertEquals(Arrays.asList("2 " + urls.get(2)), selected);

        pager.loadData(urls.get(0));
        // Replacing the data with one URL and then removing the current page leaves the adapter
        // empty.
        pager.removeCurrent();
        assertEquals(0, pager.getAdapter().getCount());
    }

    static boolean pagesDone(UImagePreviewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            UImagePreviewer page = (UImagePreviewer) pager.getChildAt(i);
            // A page counts as done only once its progress bar is GONE and its photo view holds a
            // loaded picture.
            if (page.getProgressBar().getVisibility() != View.GONE || !loaded(page.getPhotoView())) return false;
        }
        return true;
    }
}
