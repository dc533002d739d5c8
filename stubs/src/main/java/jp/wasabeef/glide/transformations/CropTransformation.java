// Stand-in for jp.wasabeef.glide.transformations.CropTransformation and its CropType
// (glide-transformations, Glide 3 flavour), which no registry serves here: only the members this
// project calls.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Scales the image to cover width x height (0: the size it is shown at) and cuts off the rest,
 * keeping the top, centre or bottom.
 */
public class CropTransformation extends BitmapTransformation {

    public enum CropType {
        TOP, CENTER, BOTTOM
    }

    private final int width;
    private final int height;
    private final CropType cropType;

    public CropTransformation(Context context, int width, int height, CropType cropType) {
        super(context);
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // A zero width or height here takes the size Glide asks for, while glide-transformations
        // uses the source's own width or height for a zero.
        int w = width > 0 ? width : outWidth;
        int h = height > 0 ? height : outHeight;
        float scale = Math.max((float) w / source.getWidth(), (float) h / source.getHeight());
        float sw = scale * source.getWidth();
        float sh = scale * source.getHeight();
        float left = (w - sw) / 2;
        float top = cropType == CropType.TOP ? 0 : cropType == CropType.BOTTOM ? h - sh : (h - sh) / 2;
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, null, new RectF(left, top, left + sw, top + sh), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public String getId() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }
}
