/*
 * String resource IDs as int constants, read by name. The crop strings occupy 2131099672 to
 * 2131099675 and the remaining library strings 2131099684 to 2131099690, each group declared out
 * of numeric order, and callers hold inlined copies until they are recompiled.
 */
package com.library.res;

public final class StringRes {
    public StringRes() {
    }

    public static final int app_name = 2131099669;
    public static final int crop__cancel = 2131099672;
    public static final int crop__saving = 2131099674;
    public static final int crop__wait = 2131099675;
    public static final int crop__pick_error = 2131099673;
    public static final int uoko_lib__hint_select_photo = 2131099686;
    public static final int uoko_lib__camera = 2131099684;
    public static final int uoko_lib__confirm = 2131099685;
    public static final int uoko_lib__preview = 2131099687;
    public static final int uoko_lib__recently_photo = 2131099690;
    public static final int uoko_lib__preview_number_indicator = 2131099689;
    public static final int uoko_lib__preview_confirm_selected_size = 2131099688;
}
