package org.zalvoria.img;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Albums and photos from the MediaStore, newest first. Queries never return null: a missing
 * provider gives empty lists.
 */
public final class PhotoUtil {

    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    private static final String ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";

    /**
     * A jpg file in the app's external pictures folder, for the camera and the cropper to write.
     */
    public static File getImgFilePath(Context context, String name) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpg");
    }

    public static List<PhotoBean> queryRecently(Context context) {
        return query(context, null, null, null);
    }

    public static List<PhotoBean> queryPhotoDir(Context context, String dirName) {
        return query(context, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{dirName}, null);
    }

    /**
     * The pseudo-album "全部" with every photo comes first and checked, then one album per
     * folder in the order of their newest photo.
     */
    public static List<PhotoDirectory> queryAllPhotoDir(Context context) {
        List<PhotoDirectory> dirs = new ArrayList<>();
        PhotoDirectory all = new PhotoDirectory("全部");
        all.setCheck(true);
        dirs.add(all);
        all.getFiles().addAll(query(context, null, null, dirs));
        return dirs;
    }

    private static List<PhotoBean> query(Context context, String selection, String[] args, List<PhotoDirectory> dirs) {
        List<PhotoBean> photos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args, ORDER);
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                PhotoBean bean = new PhotoBean(cursor.getString(0));
                photos.add(bean);
                if (dirs != null) {
                    findDir(dirs, cursor.getString(1)).getFiles().add(bean);
                }
            }
        } finally {
            cursor.close();
        }
        return photos;
    }

    private static PhotoDirectory findDir(List<PhotoDirectory> dirs, String name) {
        // index 0 is the pseudo-album
        for (int i = 1; i < dirs.size(); i++) {
            if (TextUtils.equals(dirs.get(i).getName(), name)) {
                return dirs.get(i);
            }
        }
        PhotoDirectory dir = new PhotoDirectory(name);
        dirs.add(dir);
        return dir;
    }
}
