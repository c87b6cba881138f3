/*
 * Blurs a bitmap into a new, smaller ARGB_8888 copy. It shrinks the source by scale, then runs
 * three passes of a 9x9 box average over all four channels. For example, 1080x1920 with scale 8
 * becomes 135x240 before blurring.
 */
package com.android.mt.view;

import android.graphics.Bitmap;

/**
 * 背景模糊：先按 scale 缩小，再做几遍盒式模糊。
 */
public class FastBlurUtil {

    public static Bitmap toBlur(Bitmap source, int scale) {
        // Both scale and the result size are floored at 1, so scale 0 or a tiny source still gives
        // at least a 1x1 bitmap.
        int w = Math.max(1, source.getWidth() / Math.max(1, scale));
        int h = Math.max(1, source.getHeight() / Math.max(1, scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int r = 4;
        for (int pass = 0; pass < 3; pass++) {
            int[] out = new int[pix.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, rr = 0, g = 0, b = 0, n = 0;
                    for (int dy = -r; dy <= r; dy++) {
                        // Coordinates are clamped at the edges, so every window has 81 samples and
                        // each channel sum stays at most 81*255.
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        for (int dx = -r; dx <= r; dx++) {
                            int c = pix[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                            a += c >>> 24;
                            rr += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                    out[y * w + x] = (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            pix = out;
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
