/*
 * Layout resource IDs as int constants; the previewer layout (2130968690) lies between the
 * selector and photo-dir values, and the crop IDs run from 2130968624 to 2130968627 in a separate
 * range. javac inlines them into callers.
 */
package com.library.res;

public final class LayoutRes {
    public LayoutRes() {
    }

    public static final int uoko_lib__activity_photo_preview = 2130968688;
    public static final int uoko_lib__activity_photo_selector = 2130968689;
    public static final int uoko_lib__item_photo_dir = 2130968691;
    public static final int uoko_lib__item_photo_dir_item = 2130968693;
    public static final int uoko_lib__item_photo_dir_camera = 2130968692;
    public static final int uoko_lib__item_image_previewer = 2130968690;
    //裁剪
    public static final int crop_2_image_activity = 2130968624;
    public static final int crop_2_image_view = 2130968625;

    public static final int crop__layout_done_cancel = 2130968627;
    public static final int crop__activity_crop = 2130968626;

}
