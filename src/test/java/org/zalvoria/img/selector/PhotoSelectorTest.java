/*
 * Drives the photo selector screen end to end under Robolectric against a fake MediaStore image
 * table holding three generated photos, then reads back what the screen returns. setUp resets
 * Glide, grants the photo and camera permissions and fills the table; each test then launches
 * PhotoSelectorActivity and waits until the grid's cells are laid out, because the cell, album and
 * click helpers all reach views through laid-out view holders. The tests cover album switching,
 * the selection limit, single mode with cropping, the camera cell, denied storage, queries that
 * finish after the screen is destroyed, and the preview screen. Results from child screens are fed
 * back by hand with receiveResult.
 */
package org.zalvoria.img.selector;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.library.res.IdRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.zalvoria.Wait;
import org.zalvoria.img.PhotoDirectory;
import org.zalvoria.img.PhotoPreviewActivity;
import org.zalvoria.img.PhotoSelector;
import org.zalvoria.img.loader.GlideImageLoaderStrategy;
import org.zalvoria.img.loader.ImageLoaderFactory;
import org.zalvoria.img.selector.crop2.CropImageActivity;
import org.zalvoria.img.selector.crop2.CropImageView;
import org.zw.android.framework.app.AppApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectorTest {

    /** The MediaStore's images table, in memory; reading it takes the storage permission. */
    public static class Media extends ContentProvider {
        /**
         * Only an in-memory database, so every test starts with an empty table that setUp refills.
         */
        SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            // The permission is checked on every query, so denying PermissionsPhotos makes any
            // query that reaches the provider throw; deniedStoragePermissionQueriesNothing depends
            // on this.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("READ_EXTERNAL_STORAGE");
            }
            // The uri is ignored, and projection, selection and sort order go straight to SQLite,
            // so the selector's own sort order decides the grid order.
            return db.query("images", p, s, a, null, null, order);
        }
        /**
         * _id is assigned by SQLite, so the three setUp rows get 1, 2 and 3 in insertion order.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return ContentUris.withAppendedId(uri, db.insert("images", null, v)); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app;
    String a, b, c;
    PhotoSelectorActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Glide and its retriever keep static singletons; clearing both makes them rebuild against
        // this test's Application instead of the one left by the previous test.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        ImageLoaderFactory.getInstance().registerImageLoaderStrategy(app, new GlideImageLoaderStrategy(app));
        shadowOf(app).grantPermissions(PhotoSelector.PermissionsPhotos);
        shadowOf(app).grantPermissions(PhotoSelector.PermissionsCamera);
        // Registering under the "media" authority routes the resolver calls made for
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI to the Media provider.
        Robolectric.setupContentProvider(Media.class, "media");
        // By date the grid reads a (3), b (2), c (1); the Camera album holds a and c, and
        // Screenshots holds only b.
        a = photo("a", "Camera", 3);
        b = photo("b", "Screenshots", 2);
        c = photo("c", "Camera", 1);
    }

    /** A 400 x 200 png, left half red, right half blue, in the MediaStore under album. */
    String photo(String name, String album, int date) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue covers x 200..400, so any crop taken wholly from the left half decodes as pure red.
        new Canvas(bitmap).drawRect(200, 0, 400, 200, blue);
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_ADDED, date);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    void launch(Bundle extras, int cells) {
        Intent intent = new Intent(app, PhotoSelectorActivity.class);
        if (extras != null) intent.putExtras(extras);
        // setup() runs the activity through create, start and resume before the wait for cells
        // begins.
        activity = Robolectric.buildActivity(PhotoSelectorActivity.class, intent).setup().get();
        waitCells(cells);
    }

    RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    void waitCells(int n) {
        RecyclerView grid = list(IdRes.item_photo_item_recycler_view);
        // Both counts must match, because findViewHolderForAdapterPosition returns null for a
        // position whose view is not laid out yet.
        Wait.until(() -> grid.getAdapter().getItemCount() == n && grid.getChildCount() == n);
    }

    PhotoDirItemAdapter.DirItemViewHolder cell(int position) {
        return (PhotoDirItemAdapter.DirItemViewHolder) list(IdRes.item_photo_item_recycler_view).findViewHolderForAdapterPosition(position);
    }

    void click(Activity screen, int id) {
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails here instead of silently doing nothing.
        assertTrue(screen.findViewById(id).performClick());
    }

    /** Opens the album panel and picks the album at position; the grid then holds cells. */
    void album(int position, int cells) {
        click(activity, IdRes.tv_album_ar);
        RecyclerView dirs = list(IdRes.lv_ablum_ar);
        // The panel lists three albums: all photos at 0, then Camera at 1 and Screenshots at 2.
        Wait.until(() -> dirs.getChildCount() == 3);
        ((PhotoDirAdapter.DirViewHolder) dirs.findViewHolderForAdapterPosition(position)).rootLayout.performClick();
        View panel = activity.findViewById(IdRes.layout_album_ar);
        // The pick first hides the panel, and only after that is the grid refilled with the
        // album's cells.
        Wait.until(() -> panel.getVisibility() == View.GONE);
        waitCells(cells);
    }

    ArrayList<String> result(Activity screen) {
        // The screen must finish with RESULT_OK; in multi mode the paths come back as a string
        // list.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getStringArrayListExtra(PhotoSelectorActivity.KEY_OUT_SELECTOR);
    }

    @Test
    public void picksTwoPhotosFromAnAlbumWithoutExtras() {
        launch(null, 3);
        // Camera has two photos, so the grid shows a then c.
        album(1, 2);
        assertEquals("Camera", ((TextView) activity.findViewById(IdRes.tv_title_lh)).getText().toString());
        cell(0).mCheckBox.performClick();
        cell(1).mCheckBox.performClick();
        // The preview label counts the two checked photos.
        assertEquals("预览(2)", ((TextView) activity.findViewById(IdRes.tv_preview_ar)).getText().toString());
        click(activity, IdRes.ac_photo_selector_confirm);
        // The paths follow grid order, newest first.
        assertEquals(Arrays.asList(a, c), result(activity));
    }

    @Test
    public void theMaximumRefusesOneMoreAndTheSelectionOutlivesAlbumSwitches() {
        Bundle extras = new Bundle();
        extras.putInt(PhotoSelectorActivity.KEY_MAX_SELECT, 1);
        launch(extras, 3);
        cell(0).mCheckBox.performClick();
        // With a limit of 1 and a already checked, this second click is refused.
        cell(1).mCheckBox.performClick();
        assertFalse(cell(1).mCheckBox.isChecked());
        // The refused cell keeps its mask hidden; a checked cell shows it (see the end of this
        // test).
        assertEquals(View.INVISIBLE, cell(1).mMaskView.getVisibility());
        assertEquals("最多选择1张", ShadowToast.getTextOfLatestToast());
        // The selection is held in PhotoSelector's static data, which is why it survives album
        // switches.
        assertEquals(Arrays.asList(a), PhotoSelector.getData());

        album(2, 1);
        assertFalse(cell(0).mCheckBox.isChecked());
        List<Boolean> marks = new ArrayList<>();
        // isCheck marks the album currently shown, not the albums that contain selected photos: a
        // is selected, yet only Screenshots at position 2 is true.
        for (PhotoDirectory dir : activity.dirAdapter.mData) marks.add(dir.isCheck());
        assertEquals(Arrays.asList(false, false, true), marks);
        album(0, 3);
        // Back in all photos, a is still checked and masked, because the selection was never reset
        // by the switches.
        assertTrue(cell(0).mCheckBox.isChecked());
        assertEquals(View.VISIBLE, cell(0).mMaskView.getVisibility());
    }

    @Test
    public void singleModeWithCropReturnsTheCroppedFile() {
        Bundle extras = new Bundle();
        extras.putInt(PhotoSelectorActivity.KEY_SELECT_MODE, PhotoSelectorActivity.SelectionMode.SINGLE);
        extras.putBoolean(PhotoSelectorActivity.KEY_HAS_CLIP, true);
        launch(extras, 3);
        // In single mode, clicking the image of b starts the crop screen with request code 203
        // instead of checking the cell.
        cell(1).mUltraImageView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, started.requestCode);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // Waits for layout, because the image matrix that maps image points to view points is only
        // meaningful once the view has a size.
        Wait.until(() -> crop.getWindow().getDecorView().getWidth() > 0);

        // the 1:1 window (200 x 200 in the middle) dragged far left stops at the edge: all red
        CropImageView view = (CropImageView) crop.findViewById(IdRes.cropImageView);
        // The image centre (200, 100) is mapped into view coordinates, so the drag starts inside
        // the centred 200 x 200 window.
        float[] p = {200, 100};
        view.getImageMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        // A 200-pixel drag to the left is far enough to push the window against the image's left
        // edge.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, p[0] - 200, p[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, p[0] - 200, p[1], 0));
        click(crop, IdRes.bnt_confirm);
        assertTrue(crop.isFinishing());
        // The crop screen's code and intent are handed to the selector as the answer to the
        // request it started.
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // Single mode returns one path as a plain string extra, not a list.
        String path = shadowOf(activity).getResultIntent().getStringExtra(PhotoSelectorActivity.KEY_OUT_SELECTOR);
        assertTrue(activity.isFinishing());
        Bitmap out = BitmapFactory.decodeFile(path);
        assertEquals(Arrays.asList(240, 240), Arrays.asList(out.getWidth(), out.getHeight()));
        // Samples near the left, the middle and the right of the 240 x 240 output are all red, so
        // the crop came wholly from image x 0..200.
        for (int x : new int[] {5, 120, 234}) {
            int pixel = out.getPixel(x, 120);
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 50);
        }
    }

    @Test
    public void theCameraCellStartsTheCaptureWithAFileProviderUri() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean(PhotoSelectorActivity.KEY_HAS_CAMERA, true);
        // Four cells: the camera cell at position 0 followed by the three photos.
        launch(extras, 4);
        cell(0).mCameraLayout.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.briletec.android7.fileprovider", output.getScheme() + "://" + output.getAuthority());
        // the camera writes through the Uri
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {1, 2, 3});
        }
        // A capture result carries no data intent; the selector has to rely on the file behind the
        // Uri it created.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        ArrayList<String> paths = result(activity);
        assertEquals(1, paths.size());
        // The single returned path is the file written through the Uri, as its three-byte length
        // shows.
        assertEquals(3, new File(paths.get(0)).length());
    }

    @Test
    public void deniedStoragePermissionQueriesNothing() {
        shadowOf(app).denyPermissions(PhotoSelector.PermissionsPhotos);
        // Runs AsyncTasks inline, so an exception from a query would surface in this test instead
        // of on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a failed query fails here
        activity = Robolectric.buildActivity(PhotoSelectorActivity.class).setup().get();
        // Both permissions are reported as denied; the request code is passed exactly as the
        // activity is given it.
        activity.onRequestPermissionsResult(1000, PhotoSelector.PermissionsPhotos,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        // The album list stays empty because no query ran.
        assertEquals(0, list(IdRes.lv_ablum_ar).getAdapter().getItemCount());
    }

    @Test
    public void albumQueriesLeftWhenTheScreenClosesEndQuietly() {
        List<Runnable> queued = new ArrayList<>();
        // Collects AsyncTasks instead of running them, so the test decides when each query
        // completes.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<PhotoSelectorActivity> screen = Robolectric.buildActivity(PhotoSelectorActivity.class).setup();
        activity = screen.get();
        // Runs the initial queries so the grid fills with all three photos.
        runQueued(queued);
        waitCells(3);
        album(1, 3); // picked, still querying
        album(2, 3);
        // The screen is destroyed while the queries for albums 1 and 2 are still queued; running
        // them afterwards must not throw, which is the whole assertion of this test.
        screen.destroy();
        runQueued(queued);
    }

    static void runQueued(List<Runnable> queued) {
        while (!queued.isEmpty()) {
            queued.remove(0).run();
            // Idling after each task delivers its results posted to the main thread; the loop
            // keeps going because a completed task may queue another.
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void previewDeselectsOneAndConfirms() {
        launch(null, 3);
        cell(0).mCheckBox.performClick();
        // Checks a and b.
        cell(1).mCheckBox.performClick();
        click(activity, IdRes.tv_preview_ar);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The preview screen is started with request code 15.
        assertEquals(15, started.requestCode);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, started.intent).setup().get();
        TextView count = (TextView) preview.findViewById(IdRes.ac_photo_preview_count);
        // The pager label shows the first of the two selected photos.
        assertEquals("1/2", ((TextView) preview.findViewById(IdRes.tv_percent_app)).getText().toString());
        // With no KEY_MAX_SELECT extra, the counter's denominator is 5.
        assertEquals("完成(2/5)", count.getText().toString());
        // Unchecks the photo on the current page, which is a.
        click(preview, IdRes.ac_photo_preview_cb);
        assertEquals("完成(1/5)", count.getText().toString());
        click(preview, IdRes.ac_photo_preview_count);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The data intent is null, yet the result is [b], so the preview's deselection reaches the
        // selector through shared state rather than through the intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(b), result(activity));
    }
}
