/*
 * View ID constants, referenced by name wherever a view is looked up. Every value in the class is
 * distinct, and declaration order does not follow the numbers. As compile-time constants they are
 * inlined into callers, which see a change only after recompiling.
 */
package com.library.res;

public final class IdRes {
    public IdRes() {
    }

    /**
     * This first run starts at 2131493172 but is not in order: iv_album_la through iv_index_la
     * take 2131493191 to 2131493194, yet are declared before fields valued 2131493183 to
     * 2131493190, and lv_ablum_ar (2131493182) and tv_album_ar (2131493184) are declared last.
     */
    public static final int btn_back_app = 2131493172;
    public static final int tv_percent_app = 2131493173;
    public static final int ac_preview_bottom_layout = 2131493174;
    public static final int ac_photo_preview_count = 2131493175;
    public static final int ac_photo_preview_cb = 2131493176;
    public static final int tv_title_lh = 2131493177;
    public static final int ac_photo_selector_confirm = 2131493178;
    public static final int item_photo_item_recycler_view = 2131493179;
    public static final int layout_album_ar = 2131493180;
    public static final int label = 2131493181;
    public static final int iv_album_la = 2131493191;
    public static final int tv_name_la = 2131493192;
    public static final int tv_count_la = 2131493193;
    public static final int iv_index_la = 2131493194;
    public static final int uoko_lib__selector_bottom_layout = 2131493183;
    public static final int tv_preview_ar = 2131493185;
    public static final int uoko_lib__image_previewer__root_layout = 2131493186;
    public static final int uoko_lib__image_previewer__progress_bar = 2131493187;
    public static final int uoko_lib__image_previewer__photo_view = 2131493188;
    public static final int uoko_lib_item_photo_dir_root_layout = 2131493189;
    public static final int layout_left_la = 2131493190;
    public static final int uoko_lib__photo_dir_item_camera_layout = 2131493195;
    public static final int uoko_lib__photo_dir_camera_text = 2131493196;
    public static final int uoko_lib__photo_dir_item_root_layout = 2131493197;
    public static final int uoko_lib__photo_dir_item_ultra_img = 2131493198;
    public static final int uoko_lib__photo_dir_item_mask = 2131493199;
    public static final int uoko_lib__photo_dir_item_ck_box = 2131493200;
    public static final int lv_ablum_ar = 2131493182;
    public static final int tv_album_ar = 2131493184;


    /**
     * btn_cancel (2131493085) is one above btn_done (2131493084) though declared first; bnt_cancel
     * and bnt_confirm below are separate fields with their own values, so the btn_ and bnt_ names
     * cannot be swapped for one another.
     */
    public static final int btn_cancel = 2131493085;
    public static final int btn_done = 2131493084;

    public static final int bnt_cancel = 2131493075;
    public static final int bnt_confirm = 2131493076;

    public static final int ac_preview_pager = 2131493170;
    /**
     * These eight values, 2131492911 to 2131492918, sit in a lower range than the view IDs around
     * them; ac_preview_pager above and done_cancel_bar below belong to the higher range.
     */
    public static final int off = 2131492911;
    public static final int on = 2131492912;
    public static final int onTouch = 2131492913;
    public static final int centerCrop = 2131492914;
    public static final int centerInside = 2131492915;
    public static final int fitCenter = 2131492916;
    public static final int oval = 2131492917;
    public static final int rectangle = 2131492918;
    public static final int done_cancel_bar = 2131493083;
    public static final int tool_bar = 2131493074;

    public static final int CropOverlayView = 2131493080;
    public static final int CropProgressBar = 2131493081;

    public static final int bnt_rotate = 2131493077;


    public static final int cropImageView = 2131493078;
    public static final int crop_image = 2131493082;

    /**
     * center holds the lowest value in the class, 2131492893.
     */
    public static final int center = 2131492893;

    public static final int ImageView_image = 2131493079;


}
