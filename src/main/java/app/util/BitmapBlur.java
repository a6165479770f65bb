/*
 * Blurs a bitmap with a box filter. Every row is averaged over a sliding window, then every column
 * of the row-blurred result is averaged the same way, which together approximate a square blur of
 * side 2·radius+1. Pixels are read into one int array, processed in place and written back.
 */
package app.util;

import android.graphics.Bitmap;

/**
 * 图片模糊
 */
public class BitmapBlur {

    /**
     * 横竖两遍均值模糊
     *
     * @param canReuseInBitmap 为 true 时直接在原图上模糊
     */
    public static Bitmap fastBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
        // When reuse is allowed, the input bitmap itself is modified and must be mutable for
        // setPixels to succeed.
        Bitmap bitmap = canReuseInBitmap ? src : src.copy(src.getConfig(), true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对一行（或一列）像素做滑动窗口平均
     */
    private static void blurLine(int[] pixels, int start, int step, int length, int radius) {
        // The line is copied first so each average uses the line's original values, not values
        // already overwritten earlier in the same pass.
        int[] line = new int[length];
        for (int i = 0; i < length; i++) {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < length; i++) {
            // Near the edges the window is clipped, so n shrinks: with radius 2, i = 0 averages
            // indices 0 to 2 (n = 3). Integer division truncates each channel, and radius 0 leaves
            // pixels unchanged.
            int from = Math.max(0, i - radius);
            int to = Math.min(length - 1, i + radius);
            int a = 0, r = 0, g = 0, b = 0;
            for (int j = from; j <= to; j++) {
                a += line[j] >>> 24;
                r += (line[j] >> 16) & 0xff;
                g += (line[j] >> 8) & 0xff;
                b += line[j] & 0xff;
            }
            int n = to - from + 1;
            pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
        }
    }
}
