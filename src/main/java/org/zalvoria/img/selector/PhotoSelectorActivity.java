/*
 * Lets the user pick photos from the device's albums, optionally take a new one with the camera
 * and optionally crop the pick, then returns the choice to the caller under KEY_OUT_SELECTOR.
 * onCreate reads the launch extras and wires an album list and a photo grid. Once the storage
 * permission is granted it runs QueryAllPhotoTask, whose result fills the album list and selects
 * the first album, which in turn runs QuerySelectedDirPhotoTask to fill the grid. Selection state
 * lives in the static PhotoSelector, cleared at start and read back in onResume and when the
 * result is built. Camera and crop results return through onActivityResult and end in
 * setChooseResult, which finishes the activity.
 */
package org.zalvoria.img.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.IntDef;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.library.res.AnimRes;
import com.library.res.IdRes;
import com.library.res.LayoutRes;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.zalvoria.img.PhotoActivity;
import org.zalvoria.img.PhotoBean;
import org.zalvoria.img.PhotoDirectory;
import org.zalvoria.img.PhotoSelector;
import org.zalvoria.img.PhotoUtil;
import org.zalvoria.img.recyclerview.BaseViewHolder;
import org.zalvoria.img.recyclerview.DividerItemDecoration;
import org.zalvoria.img.recyclerview.OnRecyclerItemClickListener;
import org.zalvoria.img.selector.crop2.CropImage;
import org.zalvoria.img.selector.crop2.CropImageView;

public class PhotoSelectorActivity extends PhotoActivity implements View.OnClickListener {

    TextView previewText;
    private TextView dirText;
    private TextView dirTitle;

    /**
     * The KEY_ constants name the extras a caller may put in the launching intent;
     * KEY_OUT_SELECTOR instead names the extra carrying the result back.
     */
    public static final String KEY_MAX_SELECT = "_max_select";
    public static final String KEY_HAS_CAMERA = "_has_camera";
    public static final String KEY_HAS_CLIP = "_has_clip";
    public static final String KEY_CLIP_WIDTH = "_clip_width";
    public static final String KEY_CLIP_ASPECT_WIDTH = "_clip_width_aspect";
    public static final String KEY_CLIP_ASPECT_HEIGHT = "_clip_height_aspect";
    public static final String KEY_CLIP_MODE = "_has_clip_mode";

    public static final String KEY_CLIP_HEIGHT = "_clip_height";
    public static final String KEY_SELECT_MODE = "_select_mode";

    public static final String KEY_COLUMN_SIZE = "_column_size";

    public static final String KEY_OUT_SELECTOR = "_out_selector";

    /**
     * Request code for the camera intent; onActivityResult matches it to tell a camera result from
     * a crop result.
     */
    protected static int REQUEST_CODE_TAKE_PICTURE = 0x78;//调用系统相机

    private boolean hasCamera = false;
    boolean hasClip = false;


    private int clipHeightAspect;
    private int clipWidthAspect;
    private int columnSize;
    private int clipMode;

    /**
     * Every photo loaded from any album so far, each bean added once by equals; it is set to null
     * in onDestroy.
     */
    List<PhotoBean> allData = new ArrayList<>();

    /**
     * 查询所有图片与相册任务
     */
    private QueryAllPhotoTask mQueryAllPhotoTask;
    private QuerySelectedDirPhotoTask mQuerySelectedDirPhotoTask;
    Handler mHandler = new Handler();

    RelativeLayout dirLayoutAl;

    /**
     * Photos of the album currently shown in the grid, replaced on each album load and rechecked
     * against PhotoSelector in onResume.
     */
    List<PhotoBean> tempPhotos;

    PhotoDirAdapter dirAdapter;
    PhotoDirItemAdapter dirItemAdapter;

    private int mSelectMode = SelectionMode.MULTI;
    /**
     * Used only in Square crop mode as the minimum size of the crop result, 240 by 240 unless the
     * caller passes other values.
     */
    private int clipWidth = 0, clipHeight = 0;
    /**
     * File the camera app is asked to write into; onActivityResult accepts a camera result only if
     * this file then exists.
     */
    private File cameraImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this call stays
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.uoko_lib__activity_photo_selector);
        // Must run before the adapters are built, because columnSize, mSelectMode and hasCamera
        // set here are passed to the grid layout and PhotoDirItemAdapter.
        initParameter();

        ImageButton backButton = ((ImageButton) findViewById(IdRes.btn_back_app));
        TextView nextTextView = ((TextView) findViewById(IdRes.ac_photo_selector_confirm));
        RecyclerView photoRecyclerView = (RecyclerView) findViewById(IdRes.item_photo_item_recycler_view);
        previewText = (TextView) findViewById(IdRes.tv_preview_ar);

        dirTitle = (TextView) findViewById(IdRes.tv_title_lh);
        dirText = (TextView) findViewById(IdRes.tv_album_ar);
        RecyclerView dirRecyclerView = (RecyclerView) findViewById(IdRes.lv_ablum_ar);
        dirLayoutAl = (RelativeLayout) findViewById(IdRes.layout_album_ar);
        View labelView = findViewById(IdRes.label);

        assert dirRecyclerView != null;
        dirRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dirRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        dirRecyclerView.setHasFixedSize(true);

        dirAdapter = new PhotoDirAdapter();
        dirRecyclerView.setAdapter(dirAdapter);

//photo
        assert photoRecyclerView != null;
        // GridLayoutManager rejects a span count below 1, so KEY_COLUMN_SIZE must be at least 1.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, columnSize));
        dirRecyclerView.setHasFixedSize(true);

        dirItemAdapter = new PhotoDirItemAdapter(this, mSelectMode, hasCamera, columnSize);
        photoRecyclerView.setAdapter(dirItemAdapter);

        assert nextTextView != null;
        // Confirm and preview appear only in MULTI mode; in SINGLE mode tapping a photo ends the
        // screen through onSingle.
        nextTextView.setVisibility(mSelectMode == SelectionMode.MULTI ? View.VISIBLE : View.GONE);
        previewText.setVisibility(mSelectMode == SelectionMode.MULTI ? View.VISIBLE : View.GONE);

        initListeners();
        // "全部" is the same text QuerySelectedDirPhotoTask compares its argument with to query
        // recent photos instead of a single album.
        dirText.setText("全部");
        dirTitle.setText("全部");

        assert labelView != null;
        labelView.setOnClickListener(this);
        dirText.setOnClickListener(this);
        previewText.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        assert backButton != null;
        backButton.setOnClickListener(this);

        // The task is created even while permission is pending so onRequestPermissionsResult can
        // execute it later; an AsyncTask may be executed only once.
        mQueryAllPhotoTask = new QueryAllPhotoTask(this);
        // Below API 23 permissions are granted at install time, so the query starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PhotoSelector.checkPermissionRequired(this, PhotoSelector.PermissionsPhotos)) {
                requestPermissions(PhotoSelector.PermissionsPhotos, 1000);
            } else {
                mQueryAllPhotoTask.execute();
            }
        } else {
            mQueryAllPhotoTask.execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1000 and 1001 are the request codes passed to requestPermissions in onCreate and
        // onCamera; each goes on only when the user granted its permissions.
        if (requestCode == 1000 && PhotoSelector.checkPermissionRequired(this, PhotoSelector.PermissionsPhotos)) {
            mQueryAllPhotoTask.execute();
        } else if (requestCode == 1001 && PhotoSelector.checkPermissionRequired(this, PhotoSelector.PermissionsCamera)) {
            openCamera();
        }
    }

    private void initParameter() {
        // Drops any selection left in the static selector by an earlier use of this screen.
        PhotoSelector.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults: at most 5 picks, square crop of 240 by 240, no aspect ratio (-1), 3
            // columns, MULTI mode.
            PhotoSelector.setMaxSelected(bundle.getInt(KEY_MAX_SELECT, 5));
            hasCamera = bundle.getBoolean(KEY_HAS_CAMERA, false);
            hasClip = bundle.getBoolean(KEY_HAS_CLIP, false);
            mSelectMode = bundle.getInt(KEY_SELECT_MODE, SelectionMode.MULTI);
            clipMode = bundle.getInt(KEY_CLIP_MODE, CropMode.Square);
            clipWidth = bundle.getInt(KEY_CLIP_WIDTH, 240);
            clipHeight = bundle.getInt(KEY_CLIP_HEIGHT, 240);
            clipWidthAspect = bundle.getInt(KEY_CLIP_ASPECT_WIDTH, -1);
            clipHeightAspect = bundle.getInt(KEY_CLIP_ASPECT_HEIGHT, -1);
            columnSize = bundle.getInt(KEY_COLUMN_SIZE, 3);
        } else {
            // Without extras the same defaults hold.
            PhotoSelector.setMaxSelected(5);
            columnSize = 3;
            clipWidth = 240;
            clipHeight = 240;
            hasClip = false;
        }

        allData.clear();
    }

    private void initListeners() {
        // onSelector returns PhotoSelector.addPhotoItem's answer to the adapter when adding;
        // removing always returns true. The preview label then shows the count, e.g. "预览(2)" with
        // two picks and plain "预览" at zero.
        dirItemAdapter.setPhotoSelector(new PhotoDirItemAdapter.OnPhotoItemSelector() {
            @Override
            public boolean onSelector(boolean select, String path) {

                boolean result = true;

                if (select) {
                    result = PhotoSelector.addPhotoItem(path, getApplicationContext());
                } else {
                    PhotoSelector.remove(path);
                }

                previewText.setText((PhotoSelector.size() > 0) ? "预览(" + PhotoSelector.size() + ")" : "预览");
                return result;
            }

            @Override
            public void onSingle(String path) {
                // With clipping on, the result is delivered only after the crop activity returns
                // to onActivityResult.
                if (hasClip) {
                    cropImage(path);
                } else {
                    setChooseResult(path);
                }
            }

            @Override
            public void onCamera() {
                // Mirrors the storage check in onCreate, using request code 1001 so
                // onRequestPermissionsResult opens the camera once access is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PhotoSelector.checkPermissionRequired(PhotoSelectorActivity.this, PhotoSelector.PermissionsCamera)) {
                        requestPermissions(PhotoSelector.PermissionsCamera, 1001);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }

            @Override
            public void onPreview(ArrayList<String> path, int position) {
                PhotoSelector.callPreviewActivity(path, position, true, PhotoSelectorActivity.this);
            }
        });


        dirAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener<PhotoDirectory>() {
            @Override
            public void onItemClick(BaseViewHolder holder, final int position, final PhotoDirectory source) {
                // The tapped album is marked at once; loading it and closing the panel run 300 ms
                // later through mHandler, whose pending callbacks onDestroy removes.
                dirAdapter.updateCheckedChange(position);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSelectPhotoDir(source);
                        togglePhotoDir();
                    }
                }, 300);
            }
        });
    }

    /**
     * Updates both album labels and starts a fresh photo query for the album; the name is the
     * query argument.
     */
    final void onSelectPhotoDir(final PhotoDirectory dir) {
        dirTitle.setText(dir.getName());
        dirText.setText(dir.getName());
        // A query still running for the album picked before is dropped, so onDestroy has only this
        // one to cancel.
        if (mQuerySelectedDirPhotoTask != null) mQuerySelectedDirPhotoTask.cancel(true);
        mQuerySelectedDirPhotoTask = new QuerySelectedDirPhotoTask(PhotoSelectorActivity.this);
        mQuerySelectedDirPhotoTask.execute(dir.getName());
    }

    final void openCamera() {
        try {
            // The current time in the name gives each shot its own file; FileProvider7 turns it
            // into a URI the camera app can write to. Any exception, such as having no camera app,
            // only shows a toast.
            cameraImagePath = PhotoUtil.getImgFilePath(PhotoSelectorActivity.this, "feline-take-picture-from-camera-" + System.currentTimeMillis());
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, cameraImagePath));
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
        } catch (Exception e) {
            Toast.makeText(this, "照相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * In MULTI mode the whole PhotoSelector selection is returned and path is ignored, so callers
     * may pass null; in SINGLE mode only path is returned. Either way the activity finishes.
     */
    final void setChooseResult(final String path) {
        if (mSelectMode == SelectionMode.MULTI) {
            Intent intent = new Intent();
            intent.putExtra(KEY_OUT_SELECTOR, PhotoSelector.getData());
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_OUT_SELECTOR, path);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Output file of the last crop, checked for existence when the crop result arrives.
     */
    private File newFile;

    final void cropImage(final String path) {

        // Each crop writes to a new time-stamped file whose Uri is handed to the crop activity as
        // its output.
        newFile = PhotoUtil.getImgFilePath(this, "cut-feline-" + System.currentTimeMillis());
        Uri outPutPath = Uri.fromFile(newFile);

        CropImage.ActivityBuilder builders = CropImage.activity(Uri.fromFile(new File(path)));
        builders.
                setGuidelines(CropImageView.Guidelines.ON)
                .setAllowCounterRotation(true)
                .setOutput(outPutPath);

        // Square forces a 1:1 ratio and the minimum result size; otherwise the ratio is set only
        // when both aspects are positive, e.g. 16 and 9 give 16:9, and with the -1 defaults the
        // crop is free.
        if (clipMode == CropMode.Square) {
            builders.setMinCropResultSize(clipWidth, clipHeight).setAspectRatio(1, 1);
        } else if (clipWidthAspect > 0 && clipHeightAspect > 0) {
            builders.setAspectRatio(clipWidthAspect, clipHeightAspect);
        }

        builders.start(this);

    }

    /**
     * Clearing first stops a slide still running, so a quick second tap starts from the current
     * state.
     */
    final void togglePhotoDir() {
        dirLayoutAl.clearAnimation();
        Animation animation;
        // Opening shows the panel before sliding it in so the slide is visible; closing hides it
        // only in onAnimationEnd so the slide out is seen.
        if (dirLayoutAl.getVisibility() == View.GONE) {
            dirLayoutAl.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(this, AnimRes.translate_up_current);
            animation.setDuration(200);
            animation.setAnimationListener(new AnimationCallback(this) {
                @Override
                public void onAnimationEnd(Animation animation) {
                    activity.dirLayoutAl.setVisibility(View.VISIBLE);
                }
            });
        } else {
            animation = AnimationUtils.loadAnimation(this, AnimRes.translate_down);
            animation.setDuration(200);
            animation.setAnimationListener(new AnimationCallback(this) {
                @Override
                public void onAnimationEnd(Animation animation) {
                    activity.dirLayoutAl.setVisibility(View.GONE);
                }
            });
        }
        dirLayoutAl.startAnimation(animation);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or crop leaves the picker open with its
     * selection as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PICTURE && cameraImagePath != null && cameraImagePath.exists()) {
                if (hasClip) {
                    cropImage(cameraImagePath.getAbsolutePath());
                } else {
                    if (mSelectMode == SelectionMode.MULTI) {
                        // In MULTI mode the new photo replaces the whole selection, so the result
                        // holds just that one photo.
                        PhotoSelector.clear();
                        PhotoSelector.addPhotoItem(cameraImagePath.getAbsolutePath(), this);
                    }
                    setChooseResult(cameraImagePath.getAbsolutePath());
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE || requestCode == 6709) {
                if (newFile != null && newFile.exists()) {
                    if (mSelectMode == SelectionMode.MULTI) {
                        PhotoSelector.clear();
                        PhotoSelector.addPhotoItem(newFile.getAbsolutePath(), this);
                    }
                    setChooseResult(newFile.getAbsolutePath());
                }
            } else if (requestCode == 15) {
                setChooseResult(null);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open album panel first and leaves the screen only when the panel is
        // hidden.
        if (dirLayoutAl.getVisibility() == View.VISIBLE) {
            togglePhotoDir();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == IdRes.ac_photo_selector_confirm) {
            // The button is hidden outside MULTI mode, and this check keeps it from acting there.
            if (mSelectMode == SelectionMode.MULTI) {
                setChooseResult(null);
            }
        } else if (resId == IdRes.tv_preview_ar) {//预览

            PhotoSelector.callPreviewActivity(PhotoSelector.getData(), 0, true, this);

        } else if (resId == IdRes.label || resId == IdRes.tv_album_ar) {//切换
            togglePhotoDir();
        } else if (resId == IdRes.btn_back_app) {//返回
            finish();
        }
    }

    /**
     * Returning from preview may have changed the selection, so the label count and the grid's
     * check state are refreshed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        previewText.setText((PhotoSelector.size() > 0) ? "预览(" + PhotoSelector.size() + ")" : "预览");
        //返回的时候，数据更改
        PhotoSelector.checkPhotoCheck(tempPhotos);
        dirItemAdapter.notifyDataSetChanged();
    }


    /**
     * Unfinished tasks are cancelled with interruption; a cancelled AsyncTask calls onCancelled
     * instead of onPostExecute, so neither task touches the adapters afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQueryAllPhotoTask != null && mQueryAllPhotoTask.getStatus() != AsyncTask.Status.FINISHED) {
            mQueryAllPhotoTask.cancel(true);
            mQueryAllPhotoTask = null;
        }
        if (mQuerySelectedDirPhotoTask != null && mQuerySelectedDirPhotoTask.getStatus() != AsyncTask.Status.FINISHED) {
            mQuerySelectedDirPhotoTask.cancel(true);
            mQuerySelectedDirPhotoTask = null;
        }
        if (tempPhotos != null && !tempPhotos.isEmpty()) {
            tempPhotos.clear();
            tempPhotos = null;
        }
        if (allData != null && !allData.isEmpty()) {
            allData.clear();
            allData = null;
        }
        // Removes the delayed album switch posted by the album click so it never runs after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Supplies empty start and repeat callbacks so each use only writes onAnimationEnd; being
     * static, it reaches the activity through the field passed in.
     */
    abstract static class AnimationCallback implements Animation.AnimationListener {
        final PhotoSelectorActivity activity;

        AnimationCallback(PhotoSelectorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * doInBackground queries into its own list; onPostExecute, on the main thread and never after
     * a cancel, makes it activity.tempPhotos, appends it to allData and hands it to the grid.
     */
    static class QuerySelectedDirPhotoTask extends AsyncTask<String, Void, List<PhotoBean>> {

        private final PhotoSelectorActivity activity;

        QuerySelectedDirPhotoTask(PhotoSelectorActivity activity) {
            this.activity = activity;
        }


        /**
         * Runs off the main thread; the "全部" label selects PhotoUtil.queryRecently, any other name
         * is queried as an album, and checkPhotoCheck is applied before the list reaches the grid.
         */
        @Override
        protected List<PhotoBean> doInBackground(String... params) {

            List<PhotoBean> photos;
            if ("全部".equals(params[0])) {
                photos = PhotoUtil.queryRecently(activity);
            } else {
                photos = PhotoUtil.queryPhotoDir(activity, params[0]);
            }

            PhotoSelector.checkPhotoCheck(photos);

            return photos;
        }

        @Override
        protected void onPostExecute(List<PhotoBean> photos) {
            super.onPostExecute(photos);
            activity.tempPhotos = photos;

            // contains uses PhotoBean.equals, so reopening an album does not append its photos to
            // allData a second time.
            for (PhotoBean bean : activity.tempPhotos) {
                if (!activity.allData.contains(bean)) {
                    activity.allData.add(bean);
                }
            }

            activity.dirItemAdapter.setData(activity.tempPhotos);
        }
    }

    /**
     * Loads the album list through the application context; onPostExecute fills the album adapter
     * and selects the first album, which starts the photo query. A null or empty list leaves the
     * grid empty.
     */
    private static class QueryAllPhotoTask extends AsyncTask<Void, Void, List<PhotoDirectory>> {
        private final PhotoSelectorActivity activity;

        QueryAllPhotoTask(PhotoSelectorActivity activity) {
            this.activity = activity;
        }

        @Override
        protected List<PhotoDirectory> doInBackground(Void... params) {
            return PhotoUtil.queryAllPhotoDir(activity.getApplicationContext());
        }

        @Override
        protected void onPostExecute(List<PhotoDirectory> dirs) {
            super.onPostExecute(dirs);
            activity.dirAdapter.setData(dirs);
            if (dirs != null && !dirs.isEmpty()) {
                activity.onSelectPhotoDir(dirs.get(0));
            }
        }
    }

    /**
     * Source-retention IntDef used for lint checks only; the values travel as plain ints in
     * KEY_SELECT_MODE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SelectionMode.SINGLE, SelectionMode.MULTI})
    public @interface SelectionMode {
        int SINGLE = 0;
        int MULTI = 1;
    }



    /**
     * Source-retention IntDef for KEY_CLIP_MODE; only Square is compared by name in cropImage, and
     * any other value uses the aspect extras.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CropMode.Square, CropMode.Aspect})
    public @interface CropMode {
        int Square = 1;
        int Aspect = 2;
    }
}
