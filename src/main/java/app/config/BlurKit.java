package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

/**
 * Kind 12 is the shared blur helper CoreApplication installs as instance. SecretDataDatabase (11)
 * and TrashOldMediaDatabase (18, its LOCK) only keep one as a static object; nothing blurs
 * through them.
 */
public final class BlurKit {
    public static BlurKit instance;
    public static Context context;
    public final int kind;

    public BlurKit(int kind) {
        this.kind = kind;
    }

    /**
     * Null until CoreApplication has set it up.
     */
    public static BlurKit getInstance() {
        return instance;
    }

    /**
     * Draws src scaled by downscaleFactor into a new bitmap and blurs that. A view with no size
     * gives a zero-sized bitmap, which throws.
     */
    public Bitmap fastBlur(View src, int radius, float downscaleFactor) {
        int width = (int) (src.getWidth() * downscaleFactor);
        int height = (int) (src.getHeight() * downscaleFactor);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        matrix.preScale(downscaleFactor, downscaleFactor);
        canvas.setMatrix(matrix);
        src.draw(canvas);
        return blur(bitmap, radius);
    }

    /**
     * Box blur, one horizontal and one vertical pass, with the radius capped at 25. A mutable
     * bitmap is blurred in place and returned; an immutable one is blurred in a copy. Radius 0 or
     * less returns the bitmap unchanged, and a recycled bitmap gives null.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int r = Math.min(radius, 25);
        if (r < 1) {
            return bitmap;
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (out == null) {
            return null;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, temp, w, h, r, true);
        boxPass(temp, pixels, w, h, r, false);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with the r pixels on either side along rows (horizontal) or columns,
     * keeping a running sum per channel. Past the edges the end pixel is repeated.
     */
    private static void boxPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[start + clamp(i, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int leaving = src[start + clamp(i - r, len) * step];
                int entering = src[start + clamp(i + r + 1, len) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
