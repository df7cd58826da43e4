/*
 * Decodes bytes into a bitmap, returning null for null or empty input, saves a bitmap as PNG, and
 * scales a bitmap to exact dimensions.
 */
package com.norravex.kits.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片转换、保存、缩放
 */
public class BitmapUtils {

    public static Bitmap BytesToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 以PNG保存到dir/name，写入失败时抛出IOException
     */
    public static File saveBitmapFile(String dir, String name, Bitmap bitmap) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be created, the
            // FileOutputStream below throws instead.
            folder.mkdirs();
        }
        File file = new File(folder, name);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
        return file;
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap upImageSize(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Separate x and y factors mean the aspect ratio is not kept. For example, scaling 200x100
        // to 100x100 uses factors 0.5 and 1.0.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
