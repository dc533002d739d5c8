package org.zalvoria.img;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection shared by the selector and its preview: the chosen paths in the order they were
 * picked, up to the maximum.
 */
public final class PhotoSelector {

    public static final String[] PermissionsPhotos = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PermissionsCamera = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final ArrayList<String> sSelected = new ArrayList<>();
    private static int sMaxSelected = 5;

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermissionRequired(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void clear() {
        sSelected.clear();
    }

    public static void setMaxSelected(int max) {
        sMaxSelected = max;
    }

    public static int getMaxSelected() {
        return sMaxSelected;
    }

    /**
     * Refuses the path with a toast when the maximum is reached; a path already chosen counts
     * as added.
     */
    public static boolean addPhotoItem(String path, Context context) {
        if (sSelected.contains(path)) {
            return true;
        }
        if (sSelected.size() >= sMaxSelected) {
            Toast.makeText(context, "最多选择" + sMaxSelected + "张", Toast.LENGTH_SHORT).show();
            return false;
        }
        sSelected.add(path);
        return true;
    }

    public static void remove(String path) {
        sSelected.remove(path);
    }

    public static boolean contains(String path) {
        return sSelected.contains(path);
    }

    public static int size() {
        return sSelected.size();
    }

    /**
     * A copy: callers keep it past later changes to the selection.
     */
    public static ArrayList<String> getData() {
        return new ArrayList<>(sSelected);
    }

    /**
     * Marks each bean checked when its path is selected.
     */
    public static void checkPhotoCheck(List<PhotoBean> photos) {
        if (photos == null) {
            return;
        }
        for (PhotoBean bean : photos) {
            bean.setCheck(sSelected.contains(bean.getPath()));
        }
    }

    /**
     * Opens the preview on paths at index; with selectable the preview shows the check box and
     * the confirm button. It returns RESULT_OK under request 15 when confirmed.
     */
    public static void callPreviewActivity(ArrayList<String> paths, int index, boolean selectable, Activity activity) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(PhotoPreviewActivity.KEY_PATHS, paths);
        intent.putExtra(PhotoPreviewActivity.KEY_INDEX, index);
        intent.putExtra(PhotoPreviewActivity.KEY_SELECTABLE, selectable);
        activity.startActivityForResult(intent, 15);
    }
}
