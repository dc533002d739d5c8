/*
 * Collects AttrRes IDs into named int arrays and gives each entry an index constant naming its
 * position, so code that gets values back in array order can pick one out by name. Each index
 * equals its attribute's position in the array, and each array lists its AttrRes values in
 * ascending numeric order; edits must keep both. The arrays, unlike the int fields, are not
 * compile-time constants, so callers read them from this class at run time.
 */
package com.library.res;

public final class StyleableRes {
    public StyleableRes() {
    }

    /**
     * Seven entries whose AttrRes values rise by one from centerLineColor to drawItemCount;
     * NsLoopView.length is 7.
     */
    public static final int[] NsLoopView = {
            AttrRes.centerLineColor
            , AttrRes.topBottomTextColor
            , AttrRes.centerTextColor
            , AttrRes.textSize
            , AttrRes.canLoop
            , AttrRes.initPosition
            , AttrRes.drawItemCount
    };
    /**
     * Each index is the entry's position in NsLoopView: textSize is 3 because AttrRes.textSize is
     * the fourth element, so reordering the array without renumbering here would make lookups
     * return a neighbouring attribute.
     */
    public static final int NsLoopView_centerLineColor = 0;
    public static final int NsLoopView_topBottomTextColor = 1;
    public static final int NsLoopView_centerTextColor = 2;
    public static final int NsLoopView_textSize = 3;
    public static final int NsLoopView_canLoop = 4;
    public static final int NsLoopView_initPosition = 5;
    public static final int NsLoopView_drawItemCount = 6;

    /**
     * Two-entry array with the placeholder at 0 and the error at 1; UltraImageView below has the
     * same layout over the next two AttrRes values.
     */
    public static final int[] UImagePreviewPager = {
            AttrRes.uipp_placeHolder
            , AttrRes.uipp_error};
    public static final int UImagePreviewPager_uipp_placeHolder = 0;
    public static final int UImagePreviewPager_uipp_error = 1;

    public static final int[] UltraImageView = {
            AttrRes.uiv_placeHolder
            , AttrRes.uiv_error
    };
    public static final int UltraImageView_uiv_placeHolder = 0;
    public static final int UltraImageView_uiv_error = 1;

    /**
     * Holds only highlightColor and showThirds; the crop attributes used by CropImageView2 are not
     * part of it, so indices here and there are unrelated.
     */
    public static final int[] CropImageView = {
            AttrRes.highlightColor
            , AttrRes.showThirds
    };
    public static final int CropImageView_highlightColor = 0;
    public static final int CropImageView_showThirds = 1;

    /**
     * Thirty-two entries in AttrRes declaration order, which is also ascending value order from
     * 2130772035 to 2130772066, so the last valid index is 31.
     */
    public static final int[] CropImageView2 = {
            AttrRes.cropGuidelines,
            AttrRes.cropScaleType,
            AttrRes.cropShape,
            AttrRes.cropAutoZoomEnabled,
            AttrRes.cropMaxZoom,
            AttrRes.cropMultiTouchEnabled,
            AttrRes.cropFixAspectRatio,
            AttrRes.cropAspectRatioX,
            AttrRes.cropAspectRatioY,
            AttrRes.cropInitialCropWindowPaddingRatio,
            AttrRes.cropBorderLineThickness,
            AttrRes.cropBorderLineColor,
            AttrRes.cropBorderCornerThickness,
            AttrRes.cropBorderCornerOffset,
            AttrRes.cropBorderCornerLength,
            AttrRes.cropBorderCornerColor,
            AttrRes.cropGuidelinesThickness,
            AttrRes.cropGuidelinesColor,
            AttrRes.cropBackgroundColor,
            AttrRes.cropSnapRadius,
            AttrRes.cropTouchRadius,
            AttrRes.cropSaveBitmapToInstanceState,
            AttrRes.cropShowCropOverlay,
            AttrRes.cropShowProgressBar,
            AttrRes.cropMinCropWindowWidth,
            AttrRes.cropMinCropWindowHeight,
            AttrRes.cropMinCropResultWidthPX,
            AttrRes.cropMinCropResultHeightPX,
            AttrRes.cropMaxCropResultWidthPX,
            AttrRes.cropMaxCropResultHeightPX,
            AttrRes.cropFlipHorizontally,
            AttrRes.cropFlipVertically
    };

    /**
     * Indices are declared alphabetically, not by position, yet each still matches the array:
     * cropAspectRatioX is 7 because it is the eighth entry, after cropGuidelines through
     * cropFixAspectRatio. A new attribute appended to the array would take index 32.
     */
    public static final int CropImageView2_cropAspectRatioX = 7;
    public static final int CropImageView2_cropAspectRatioY = 8;
    public static final int CropImageView2_cropAutoZoomEnabled = 3;
    public static final int CropImageView2_cropBackgroundColor = 18;
    public static final int CropImageView2_cropBorderCornerColor = 15;
    public static final int CropImageView2_cropBorderCornerLength = 14;
    public static final int CropImageView2_cropBorderCornerOffset = 13;
    public static final int CropImageView2_cropBorderCornerThickness = 12;
    public static final int CropImageView2_cropBorderLineColor = 11;
    public static final int CropImageView2_cropBorderLineThickness = 10;
    public static final int CropImageView2_cropFixAspectRatio = 6;
    public static final int CropImageView2_cropFlipHorizontally = 30;
    public static final int CropImageView2_cropFlipVertically = 31;
    public static final int CropImageView2_cropGuidelines = 0;
    public static final int CropImageView2_cropGuidelinesColor = 17;
    public static final int CropImageView2_cropGuidelinesThickness = 16;
    public static final int CropImageView2_cropInitialCropWindowPaddingRatio = 9;
    public static final int CropImageView2_cropMaxCropResultHeightPX = 29;
    public static final int CropImageView2_cropMaxCropResultWidthPX = 28;
    public static final int CropImageView2_cropMaxZoom = 4;
    public static final int CropImageView2_cropMinCropResultHeightPX = 27;
    public static final int CropImageView2_cropMinCropResultWidthPX = 26;
    public static final int CropImageView2_cropMinCropWindowHeight = 25;
    public static final int CropImageView2_cropMinCropWindowWidth = 24;
    public static final int CropImageView2_cropMultiTouchEnabled = 5;
    public static final int CropImageView2_cropSaveBitmapToInstanceState = 21;
    public static final int CropImageView2_cropScaleType = 1;
    public static final int CropImageView2_cropShape = 2;
    public static final int CropImageView2_cropShowCropOverlay = 22;
    public static final int CropImageView2_cropShowProgressBar = 23;
    public static final int CropImageView2_cropSnapRadius = 19;
    public static final int CropImageView2_cropTouchRadius = 20;

}
