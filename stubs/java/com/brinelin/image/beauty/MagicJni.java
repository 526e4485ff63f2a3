// Stand-in for the native beautify engine (libMagicBeautify), which can't be had here: the same
// calls, done in plain Java on the bitmap's pixels.
package com.brinelin.image.beauty;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Holds one picture for the beauty step. The stored data is a buffer of width, height and the
 * ARGB pixels; skin smoothing always starts from the picture as it was stored, whitening from the
 * smoothed result, and each writes its result back into the buffer.
 */
public final class MagicJni {

    private static ByteBuffer stored;
    private static int[] original;
    private static int[] smoothed;
    private static int width;
    private static int height;

    private MagicJni() {
    }

    public static synchronized ByteBuffer jniStoreBitmapData(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteBuffer buffer = ByteBuffer.allocateDirect(8 + pixels.length * 4);
        buffer.putInt(0, w);
        buffer.putInt(4, h);
        writePixels(buffer, pixels);
        return buffer;
    }

    public static synchronized void jniInitMagicBeautify(ByteBuffer buffer) {
        stored = buffer;
        width = buffer.getInt(0);
        height = buffer.getInt(4);
        original = readPixels(buffer);
        smoothed = original.clone();
    }

    public static synchronized void jniUnInitMagicBeautify() {
        stored = null;
        original = null;
        smoothed = null;
    }

    public static synchronized void jniFreeBitmapData(ByteBuffer buffer) {
        if (buffer == stored) {
            stored = null;
        }
    }

    public static synchronized Bitmap jniGetBitmapFromStoredBitmapData(ByteBuffer buffer) {
        int w = buffer.getInt(0);
        int h = buffer.getInt(4);
        int[] pixels = readPixels(buffer);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * level 0 to 10: skin-coloured pixels move towards the mean of their neighbourhood, further
     * the higher the level; other pixels keep their value.
     */
    public static synchronized void jniStartSkinSmooth(float level) {
        if (original == null) {
            return;
        }
        int radius = Math.max(1, Math.min(width, height) / 200);
        int[] blurred = boxBlur(original, width, height, radius);
        float amount = Math.max(0f, Math.min(level, 10f)) / 10f;
        int[] out = new int[original.length];
        for (int i = 0; i < original.length; i++) {
            int p = original[i];
            out[i] = isSkin(p) ? mix(p, blurred[i], amount) : p;
        }
        smoothed = out;
        writePixels(stored, out);
    }

    /**
     * level 1 to 3: brightens the smoothed picture on a log curve, which lifts dark and middle
     * tones more than light ones; 1 leaves it as it is.
     */
    public static synchronized void jniStartWhiteSkin(float level) {
        if (smoothed == null) {
            return;
        }
        float beta = Math.max(1f, Math.min(level, 3f));
        int[] out = new int[smoothed.length];
        if (beta <= 1f) {
            System.arraycopy(smoothed, 0, out, 0, out.length);
        } else {
            int[] curve = new int[256];
            double b = beta * 2 - 1;
            for (int v = 0; v < 256; v++) {
                curve[v] = (int) Math.round(255 * Math.log(v / 255.0 * (b - 1) + 1) / Math.log(b));
            }
            for (int i = 0; i < smoothed.length; i++) {
                int p = smoothed[i];
                out[i] = (p & 0xFF000000) | (curve[(p >> 16) & 0xFF] << 16) | (curve[(p >> 8) & 0xFF] << 8)
                        | curve[p & 0xFF];
            }
        }
        writePixels(stored, out);
    }

    private static boolean isSkin(int p) {
        int r = (p >> 16) & 0xFF;
        int g = (p >> 8) & 0xFF;
        int b = p & 0xFF;
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }

    private static int mix(int from, int to, float amount) {
        int a = from & 0xFF000000;
        int r = (int) (((from >> 16) & 0xFF) * (1 - amount) + ((to >> 16) & 0xFF) * amount);
        int g = (int) (((from >> 8) & 0xFF) * (1 - amount) + ((to >> 8) & 0xFF) * amount);
        int b = (int) ((from & 0xFF) * (1 - amount) + (to & 0xFF) * amount);
        return a | (r << 16) | (g << 8) | b;
    }

    private static int[] boxBlur(int[] src, int w, int h, int radius) {
        int[] tmp = new int[src.length];
        int[] out = new int[src.length];
        blurPass(src, tmp, w, h, radius, true);
        blurPass(tmp, out, w, h, radius, false);
        return out;
    }

    private static void blurPass(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                dst[index] = (src[index] & 0xFF000000) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    private static int[] readPixels(ByteBuffer buffer) {
        int w = buffer.getInt(0);
        int h = buffer.getInt(4);
        int[] pixels = new int[w * h];
        ByteBuffer view = buffer.duplicate();
        view.position(8);
        IntBuffer ints = view.slice().order(buffer.order()).asIntBuffer();
        ints.get(pixels);
        return pixels;
    }

    private static void writePixels(ByteBuffer buffer, int[] pixels) {
        if (buffer == null) {
            return;
        }
        ByteBuffer view = buffer.duplicate();
        view.position(8);
        IntBuffer ints = view.slice().order(buffer.order()).asIntBuffer();
        ints.put(pixels);
    }
}
