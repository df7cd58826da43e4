/*
 * Blurs an image for Glide in three steps: it shrinks the bitmap to a quarter of each side, runs
 * three horizontal-then-vertical box-blur passes over its packed ARGB pixels, and writes the
 * result into a bitmap taken from Glide's pool. Radius and sampling are constants, so all
 * instances blur alike. equals and hashCode therefore treat every instance as equal, and the disk
 * cache key folds in both constants.
 */
package com.ixrarel.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 高斯模糊变换：缩小后做三次盒式模糊再交给 Glide 放大
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.ixrarel.user.utils.GlideBlurformation";
    private static final int RADIUS = 8;
    private static final int SAMPLING = 4;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division gives 0 for images under 4 pixels on a side, so each side is kept at
        // least 1; a 1000x600 source becomes 250x150.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, true);
            boxBlur(pixels, width, height, false);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 一行（或一列）内按半径取平均
     */
    private static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
        // Rows and columns share one loop. For rows, there are height lines of width pixels each.
        // For columns, the roles swap and the index steps by width.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Averages are buffered in out and written back only after the whole line is done, so
        // every window in this pass reads unblurred neighbours.
        int[] out = new int[length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped at the ends, so edge pixels average fewer samples: with
                // RADIUS 8, index 3 in a line of at least 12 averages k = 0..11, which is 12
                // pixels. count is never 0, because k = i is always inside the window.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int p = pixels[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps alpha in 0..255 even when the pixel's top bit is
                    // set.
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                out[i] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
            for (int i = 0; i < length; i++) {
                pixels[horizontal ? line * width + i : i * width + line] = out[i];
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + RADIUS + SAMPLING).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
