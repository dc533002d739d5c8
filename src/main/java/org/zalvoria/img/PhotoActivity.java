package org.zalvoria.img;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * Base of the photo screens. SCR_WIDTH is the screen width in pixels, set in onCreate so that
 * subclasses can size their grid after super.onCreate.
 */
public class PhotoActivity extends Activity {

    public static int SCR_WIDTH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SCR_WIDTH = getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }
}
