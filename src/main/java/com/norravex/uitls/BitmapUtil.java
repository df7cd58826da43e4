/*
 * Helpers for shrinking images before use and for turning bitmaps into bytes. CompressImg first
 * reads only the image bounds, then picks a power-of-two sample size. It decodes the image smaller
 * and writes a JPEG into the app cache, returning the original path whenever any step cannot go
 * ahead.
 */
package com.norravex.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norravex.kits.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与转换
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * 把本地图片缩到最长边不超过1280并以JPEG(80)存到缓存目录，返回新路径；不是本地图片或失败时返回原路径
     */
    public static String CompressImg(String path) {
        // Null, blank and http or https paths are returned unchanged, because only local files are
        // decoded.
        if (path == null || path.trim().isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of zero or less means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sampleSize = 1;
        // The sample size doubles until the longest side fits. For example, for 4000x3000, 4000/1
        // and 4000/2 are too large, but 4000/4 = 1000 fits, so 4 is used.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The timestamp prefix keeps repeated compressions of the same file from overwriting each
        // other.
        File out = new File(BaseApp.getApp().getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // The bitmap is recycled in finally, whether the write succeeds or fails.
            bitmap.recycle();
        }
    }

    public static File saveFile(String path) {
        // Only wraps the path in a File. Nothing is written to disk.
        return new File(path);
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
