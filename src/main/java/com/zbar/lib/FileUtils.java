/*
 * Image helpers that decode a file to a Bitmap, read a content Uri's path and size into a
 * QrCodeImage, turn a bitmap into an NV21 byte array, and build a timestamped PNG path. getNV21
 * fills a pixel array, sizes the output buffer, hands both to encodeYUV420SP, then recycles the
 * source bitmap.
 */
package com.zbar.lib;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static Bitmap getDecodeAbleBitmap(String path) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Full decode with default options and no downsampling; a file that can't be decoded
			// yields null.
			options.inJustDecodeBounds = false;
			Bitmap mBitmap = BitmapFactory.decodeFile(path, options);
			return mBitmap;
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	public static QrCodeImage getImageInfoByURI(Uri uri, Context context) {
		QrCodeImage imageInfo = new QrCodeImage();
		String[] columns = new String[]{"_data", "width", "height"};
		Cursor cursor = context.getContentResolver().query(uri, columns, (String)null, (String[])null, (String)null);
		if(cursor == null) {
			return null;
		} else {
			try {
				// An empty cursor still returns a QrCodeImage, left with a null path and zero
				// width and height.
				if(cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndexOrThrow("_data");
					imageInfo.imagePath = cursor.getString(columnIndex);
					columnIndex = cursor.getColumnIndexOrThrow("width");
					imageInfo.width = cursor.getInt(columnIndex);
					columnIndex = cursor.getColumnIndexOrThrow("height");
					imageInfo.height = cursor.getInt(columnIndex);
				}
			} finally {
				// The cursor is closed before returning, also when getColumnIndexOrThrow
				// throws.
				cursor.close();
			}
			return imageInfo;
		}
	}

	public static byte[] getNV21(int inputWidth, int inputHeight, Bitmap scaled) {
		int[] argb = new int[inputWidth * inputHeight];
		scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
		// Luma takes one byte per pixel, chroma two bytes per 2×2 block, rounding odd sizes up:
		// 5×3 gives 15 + 2·3·2 = 27 bytes.
		byte[] yuv = new byte[inputWidth * inputHeight + 2 * (int)Math.ceil((double)inputWidth / 2.0D) * (int)Math.ceil((double)inputHeight / 2.0D)];
		encodeYUV420SP(yuv, argb, inputWidth, inputHeight);
		// The caller's bitmap is recycled here and must not be drawn or read afterwards.
		scaled.recycle();
		return yuv;
	}

	private static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
		int frameSize = width * height;
		int yIndex = 0;
		int uvIndex = frameSize;
		int index = 0;

		for(int R = 0; R < height; ++R) {
			for(int j = 0; j < width; ++j) {
				int pixel = argb[index];
				int R1 = (argb[index] & 16711680) >> 16;
				int G = (argb[index] & '\uff00') >> 8;
				int B = (argb[index] & 255) >> 0;
				int Y = (66 * R1 + 129 * G + 25 * B + 128 >> 8) + 16;
				int U1 = (-38 * R1 - 74 * G + 112 * B + 128 >> 8) + 128;
				int V1 = (112 * R1 - 94 * G - 18 * B + 128 >> 8) + 128;
				yuv420sp[yIndex++] = (byte)(Y < 0?0:(Y > 255?255:Y));
				// Chroma is sampled on even rows at an even running pixel index: in a 4×4 image
				// pixels 0, 2, 8 and 10 each add a pair, 8 bytes in all.
				if(R % 2 == 0 && index % 2 == 0) {
					// NV21: V before U
					yuv420sp[uvIndex++] = (byte)(V1 < 0?0:(V1 > 255?255:V1));
					yuv420sp[uvIndex++] = (byte)(U1 < 0?0:(U1 > 255?255:U1));
				}

				++index;
			}
		}

	}

	/**
	 * The path comes from the current millisecond; only the directory is created, not the file, so
	 * two calls within one millisecond return the same path.
	 */
	public static String getPath(Context context) {
		long timesamp = System.currentTimeMillis();
		String url = null;
		String storageState = Environment.getExternalStorageState();
		String path;
		if(storageState.equals("mounted")) {
			path = Environment.getExternalStorageDirectory() + File.separator + "myimages/";
			File file1 = new File(path);
			if(!file1.exists()) {
				file1.mkdirs();
			}

			url = Environment.getExternalStorageDirectory() + File.separator + "myimages/" + timesamp + ".png";
		} else {
			path = context.getFilesDir() + File.separator + "myimages/";
			File file = new File(path);
			if(!file.exists()) {
				file.mkdirs();
			}

			url = context.getFilesDir() + File.separator + "myimages/" + timesamp + ".png";
		}

		return url;
	}
}
