/*
 * Stand-in for Tiny 1.1.x (com.zxy.tiny.Tiny), with Android's Bitmap:
 * source(path).asFile().withOptions(options).compressSync() decodes the image at a power-of-two
 * sample size that brings its longer side near 1280 px, turns it upright by its EXIF orientation,
 * and writes it as a JPEG of the options' quality to options.outfile (by default a new file in the
 * "tiny" folder of the temporary directory, the app's cache folder on Android). The result tells
 * whether it worked and names the written file.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int LONG_SIDE = 1280;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Source source(String path) {
        return new Source(path);
    }

    /**
     * The library's options also carry a target size in kilobytes, a maximum width and height and
     * whether to overwrite the source; this stub reads only quality and outfile.
     */
    public static class FileCompressOptions {
        /** JPEG quality, 0..100. */
        public int quality = 76;
        /** Where to write; null picks a new file. */
        public String outfile;
    }

    public static class FileResult {
        public boolean success;
        public String outfile;
        public Throwable throwable;
    }

    public static class Source {
        private final String path;

        Source(String path) {
            this.path = path;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(path);
        }
    }

    public static class FileCompressEngine {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String path) {
            this.path = path;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /**
         * The library also offers compress with a callback that runs off the calling thread; this
         * stub has only this synchronous form, which does all its work on the caller's thread.
         */
        public FileResult compressSync() {
            FileResult result = new FileResult();
            try {
                result.outfile = compress();
                result.success = true;
            } catch (Exception e) {
                result.throwable = e;
            }
            return result;
        }

        private String compress() throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + path);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= LONG_SIDE) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + path);
            }
            int degrees = 0;
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File out;
            if (options.outfile != null) {
                out = new File(options.outfile);
            } else {
                File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                out = new File(dir, "tiny-" + System.nanoTime() + ".jpg");
            }
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        }
    }
}
