/*
 * Animation resource IDs as int constants looked up by name; javac inlines static final constant
 * ints into callers, so changing a value means recompiling every class that uses it.
 */
package com.library.res;

public final class AnimRes {
    public AnimRes() {
    }

    public static final int translate_down = 2131034130;
    public static final int translate_down_current = 2131034131;
    public static final int translate_up_current = 2131034132;
    public static final int uoko_lib__anim_fade_in = 2131034133;
    public static final int uoko_lib__anim_fade_out = 2131034134;
    public static final int uoko_lib__anim_progress_bar = 2131034135;
    public static final int pb_default = 2131034129;
}
