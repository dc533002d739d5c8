/*
 * Attribute IDs as int constants. StyleableRes builds its attribute arrays from these fields, so
 * each value here also becomes an array entry there. Being static final ints with constant values,
 * they are copied into each caller when it compiles, so an edit reaches other classes only after
 * they are recompiled.
 */
package com.library.res;

public final class AttrRes {
    public AttrRes() {
    }

    /**
     * The seven fields from here through drawItemCount are the entries of StyleableRes.NsLoopView,
     * in this order, at indices 0 to 6.
     */
    public static final int centerLineColor = 2130772094;
    public static final int topBottomTextColor = 2130772095;
    public static final int centerTextColor = 2130772096;
    public static final int textSize = 2130772097;
    public static final int canLoop = 2130772098;
    public static final int initPosition = 2130772099;
    public static final int drawItemCount = 2130772100;
    /**
     * These four feed two two-entry arrays in StyleableRes: the uipp pair forms UImagePreviewPager
     * and the uiv pair forms UltraImageView, each at indices 0 and 1.
     */
    public static final int uipp_placeHolder = 2130772282;
    public static final int uipp_error = 2130772283;
    public static final int uiv_placeHolder = 2130772284;
    public static final int uiv_error = 2130772285;
    /**
     * highlightColor and showThirds make up StyleableRes.CropImageView at indices 0 and 1.
     */
    public static final int highlightColor = 2130772033;
    public static final int showThirds = 2130772034;
    public static final int cropImageStyle = 2130771968;
    /**
     * The 32 fields from cropGuidelines to cropFlipVertically form StyleableRes.CropImageView2 in
     * declaration order, so inserting or reordering here means changing the matching array and
     * index constants there as well.
     */
    public static final int cropGuidelines = 2130772035;
    public static final int cropScaleType = 2130772036;
    public static final int cropShape = 2130772037;
    public static final int cropAutoZoomEnabled = 2130772038;
    public static final int cropMaxZoom = 2130772039;
    public static final int cropMultiTouchEnabled = 2130772040;
    public static final int cropFixAspectRatio = 2130772041;
    public static final int cropAspectRatioX = 2130772042;
    public static final int cropAspectRatioY = 2130772043;
    public static final int cropInitialCropWindowPaddingRatio = 2130772044;
    public static final int cropBorderLineThickness = 2130772045;
    public static final int cropBorderLineColor = 2130772046;
    public static final int cropBorderCornerThickness = 2130772047;
    public static final int cropBorderCornerOffset = 2130772048;
    public static final int cropBorderCornerLength = 2130772049;
    public static final int cropBorderCornerColor = 2130772050;
    public static final int cropGuidelinesThickness = 2130772051;
    public static final int cropGuidelinesColor = 2130772052;
    public static final int cropBackgroundColor = 2130772053;
    public static final int cropSnapRadius = 2130772054;
    public static final int cropTouchRadius = 2130772055;
    public static final int cropSaveBitmapToInstanceState = 2130772056;
    public static final int cropShowCropOverlay = 2130772057;
    public static final int cropShowProgressBar = 2130772058;
    public static final int cropMinCropWindowWidth = 2130772059;
    public static final int cropMinCropWindowHeight = 2130772060;
    public static final int cropMinCropResultWidthPX = 2130772061;
    public static final int cropMinCropResultHeightPX = 2130772062;
    public static final int cropMaxCropResultWidthPX = 2130772063;
    public static final int cropMaxCropResultHeightPX = 2130772064;
    public static final int cropFlipHorizontally = 2130772065;
    public static final int cropFlipVertically = 2130772066;
}
