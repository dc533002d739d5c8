// Stand-in for jp.wasabeef.glide.transformations.MaskTransformation (glide-transformations,
// Glide 3 flavour), which no registry serves here: only the members this project calls.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** The image kept only where the mask drawable, stretched over it, is opaque. */
public class MaskTransformation extends BitmapTransformation {

    private final Context context;
    private final int maskId;

    public MaskTransformation(Context context, int maskId) {
        super(context);
        this.context = context.getApplicationContext();
        this.maskId = maskId;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The result is created fresh on every call and the pool argument goes unused, whereas the
        // library first asks the BitmapPool for a bitmap of this size.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable mask = ContextCompat.getDrawable(context, maskId);
        mask.setBounds(0, 0, source.getWidth(), source.getHeight());
        mask.draw(canvas);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }
}
