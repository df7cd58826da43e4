/*
 * Builds QR code bitmaps with ZXing: createQRImage encodes text into a module matrix, paints it
 * black on white at the requested size and optionally overlays a centred logo through addLogo.
 * createQRCode(ImageView) renders at the view's own size after a delay; createQRCode(String)
 * renders 300×300. Encoding failures are caught and yield a null bitmap.
 */
package com.zbar.lib.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class CodeCreator {
	/**
	 *  生成二维码的方法createQRCode
	 * @param img：显示二维码的控件
	 * @param content：二维码编码内容
	 * @throws WriterException
	 */
	public static void createQRCode(final ImageView img,final String content) throws WriterException {
		// The 300 ms delay gives layout a chance to size the view; a view still sized zero makes
		// bitmap creation fail, so null is set and the image cleared.
		img.postDelayed(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap=createQRImage(img.getWidth(),img.getHeight(),content, null);
				img.setImageBitmap(bitmap);
			}
		},300);

	}

	/**
	 * 生成含logo的二维码
	 *
	 * @param outputWidth 输出的二维码宽度
	 * @param outputHeight 输出的二维码高度
	 * @param content 二维码附载内容
	 * @param logoBitmap logo图像
	 * @return 生成的二维码图像
	 */
	public static Bitmap createQRImage(int outputWidth, int outputHeight, String content, Bitmap logoBitmap) {
		Bitmap bitmap = null;
		try {
			if (null == content || "".equals(content)) {
				return null;
			}
			// 配置参数
			Map<EncodeHintType, Object> hints = new HashMap<>();
			// UTF-8 carries non-ASCII text, H is the highest error-correction level, and zero
			// margin drops the quiet-zone border around the code.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 0);//设置空边距为0

			// 生成二维码
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, outputWidth, outputHeight, hints);
			// Pixels fill row by row at y × width + x, with set modules opaque black and the rest
			// opaque white.
			int[] pixels = new int[outputWidth * outputHeight];
			for (int y = 0; y < outputHeight; y++) {
				for (int x = 0; x < outputWidth; x++) {
					if (matrix.get(x, y)) {
						pixels[y * outputWidth + x] = 0xff000000;
					} else {
						pixels[y * outputWidth + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图像
			bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap
					.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, outputWidth, 0, 0, outputWidth, outputHeight);
			if (null != logoBitmap) {
				bitmap = addLogo(bitmap, logoBitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	//原图合并logo
	private static Bitmap addLogo(Bitmap src, Bitmap logo) {
		if (src == null) {
			return null;
		}
		if (logo == null) {
			return src;
		}
		//获取图片的宽高
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		// An empty source yields null, while an empty logo leaves the code unchanged.
		if (srcWidth == 0 || srcHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return src;
		}
		//logo大小为二维码整体大小的1/5
		float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap
				.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(src, 0, 0, null);
			canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
			canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
			canvas.save();
			canvas.restore();

			return bitmap;
		}
		catch (Exception e) {
			e.getStackTrace();
		}
		return null;
	}
	public static Bitmap createQRCode(String str) {
		return createQRImage(300,300,str,null);
	}

}
