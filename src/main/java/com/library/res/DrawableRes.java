/*
 * Drawable resource IDs as int constants, grouped by blank lines rather than by value. Declaration
 * order does not follow the numbers, so callers have to go by field name, not by position or by
 * deriving one ID from a neighbour. Being compile-time constants, they are copied into each caller
 * when it compiles.
 */
package com.library.res;

public final class DrawableRes {
    public DrawableRes() {
    }

    /**
     * Values run out of declaration order: bg_title_pressed is 2130837605 while bg_title_normal,
     * declared after it, is 2130837604, so no ordering between neighbouring fields can be relied
     * on.
     */
    public static final int ic_action_bnt_back_2_def = 2130837625;
    public static final int ic_action_bnt_back_2_pre = 2130837626;
    public static final int bg_back_arrow_white_selector = 2130837575;
    public static final int ic_back_arrow_white_normal = 2130837627;
    public static final int ic_back_arrow_white_pressed = 2130837628;
    public static final int bg_back_arrow_black_selector = 2130837574;
    public static final int bg_album_border = 2130837573;
    public static final int ic_img_selector_number = 2130837633;
    public static final int bg_title = 2130837603;
    public static final int bg_title_pressed = 2130837605;
    public static final int bg_title_normal = 2130837604;
    public static final int ic_launcher = 2130837634;
    public static final int bg_dark_selector = 2130837585;
    public static final int ic_spinner_black = 2130837636;
    public static final int bg_dark = 2130837584;
    public static final int bg_dark_translucent = 2130837586;
    public static final int bg_grey_dark = 2130837587;
    public static final int btn_back_selector = 2130837607;
    public static final int ic_title_btn_back = 2130837637;
    public static final int ic_loading_white = 2130837635;
    public static final int btn_checkbox_selector = 2130837612;
    public static final int ic_checkbox_pressed = 2130837631;
    public static final int ic_checkbox_normal = 2130837630;
    public static final int ic_choice_green = 2130837632;
    public static final int btn_green_selector_rectangle = 2130837613;
    public static final int btn_camera_bg_pre = 2130837610;
    public static final int btn_camera_bg_def = 2130837609;
    public static final int ic_camera_def = 2130837629;
    public static final int btn_black_textcolor_selector = 2130837608;
    public static final int btn_camera_bg_selector = 2130837611;

    /**
     * The crop groups below span 2130837614 to 2130837622 but are split across three blocks out of
     * numeric order, for example crop__divider (2130837614) comes after crop__texture
     * (2130837618).
     */
    public static final int crop__ic_cancel = 2130837615;
    public static final int crop__ic_done = 2130837616;
    public static final int crop__texture = 2130837618;

    public static final int crop__divider = 2130837614;
    public static final int crop__selectable_background = 2130837617;
    public static final int crop__tile = 2130837619;

    public static final int crop_bnt_cancel = 2130837620;
    public static final int crop_bnt_comfirm = 2130837621;
    public static final int crop_bnt_rotate = 2130837622;

    /**
     * The last five IDs, 2130837650 to 2130837654, are split into two blocks whose values
     * interleave: the load-failed and loading icons (2130837652, 2130837653) fall between the
     * top-bar selector and the white loading bar.
     */
    public static final int uoko_lib__bg_bottom_bar_selector = 2130837650;
    public static final int uoko_lib__bg_top_bar_selector = 2130837651;
    public static final int uoko_lib__ic_progress_bar_loading_white = 2130837654;

    public static final int uoko_lib__ic_image_load_failed = 2130837652;
    public static final int uoko_lib__ic_image_loading = 2130837653;
}
