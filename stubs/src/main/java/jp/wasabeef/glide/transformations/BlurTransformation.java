// Stand-in for jp.wasabeef.glide.transformations.BlurTransformation (glide-transformations,
// Glide 3 flavour), which no registry serves here: only the members this project calls.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The image scaled down by sampling, then blurred: each pixel becomes the mean of the
 * (2 * radius + 1) square around it (edges repeated).
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        // The image is box-blurred along rows, then along columns (the turned rows).
        // glide-transformations blurs with RenderScript or a stack blur instead, so the same
        // radius gives a different picture.
        blurRows(pixels, turned, w, h);
        blurRows(turned, pixels, h, w);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Running mean along each row of in (w x h), written turned (h x w) into out. */
    private void blurRows(int[] in, int[] out, int w, int h) {
        int n = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[row + Math.min(x + radius + 1, w - 1)], 1);
                add(sum, in[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int argb, int sign) {
        sum[0] += sign * (argb >>> 24);
        sum[1] += sign * (argb >> 16 & 0xff);
        sum[2] += sign * (argb >> 8 & 0xff);
        sum[3] += sign * (argb & 0xff);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
