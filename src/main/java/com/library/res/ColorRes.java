/*
 * Color resource IDs as int constants looked up by name; the values are not all consecutive,
 * 2131427362 jumps to 2131427410, and since javac inlines them, callers need recompiling after any
 * value change.
 */
package com.library.res;

public final class ColorRes {
    public ColorRes() {
    }

    public static final int color_text_black = 2131427355;
    public static final int color_text_gray = 2131427356;
    public static final int color_text_gray_light = 2131427357;
    public static final int color_text_hub = 2131427358;
    public static final int crop__button_bar = 2131427359;
    public static final int crop__button_text = 2131427360;
    public static final int crop__selector_focused = 2131427361;
    public static final int crop__selector_pressed = 2131427362;
    public static final int selector__color_mask_half_transparent = 2131427410;
    public static final int selector__top_bar_txt = 2131427411;
}
