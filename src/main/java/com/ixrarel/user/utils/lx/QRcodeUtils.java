/*
 * Renders text into QR code bitmaps with ZXing's QRCodeWriter. createQRImage encodes the content
 * at the requested size with UTF-8, high error correction and no margin. It copies the bit matrix
 * into black and white ARGB pixels and, if a logo is given, passes the result to addLogo, which
 * draws the logo centred at a fifth of the code's width. The ImageView overload waits 300 ms so
 * the view's size is known, and the String overload makes a fixed 300x300 code. Null or empty
 * content, and any exception while building, yield null.
 */
package com.ixrarel.user.utils.lx;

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
 * @des 二维码工具类
 */
public class QRcodeUtils {
    //给生成的二维码中间加logo
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        // With no QR bitmap there is nothing to draw on, so null is returned. A missing logo just
        // returns the code unchanged.
        if(qrBitmap==null){
            return null;
        }
        if(logo == null){
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeigh = qrBitmap.getHeight();
        int logoBitmapWidth = logo.getWidth();
        int logoBitmapHeight = logo.getHeight();
        // A zero-sized code gives null, while a zero-sized logo is ignored and the plain code is
        // returned.
        if (qrBitmapWidth == 0 || qrBitmapHeigh == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }
        // Scales the logo to a fifth of the code's width. For a 500px code and a 200px logo, 500 /
        // 5 / 200 = 0.5, so the logo is drawn 100px wide.
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeigh,Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the bitmap centre keeps a logo placed centrally in unscaled
            // coordinates centred after scaling. In the 500/200 example it starts at 150 and ends
            // up spanning 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth/2, qrBitmapHeigh/2);
            // Integer division on the offsets can shift the logo by up to one pixel when the sizes
            // differ by an odd amount.
            canvas.drawBitmap(logo, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeigh - logoBitmapHeight) / 2,null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // On a drawing failure the caller gets null, not the code without the logo.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    public static void createQRCode(final ImageView imageView, String content) throws WriterException {
        // Before layout the view's width and height are 0, so generation waits 300 ms. If the view
        // is still zero-sized then, Bitmap.createBitmap rejects it, createQRImage returns null and
        // the image is cleared.
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                Bitmap map = createQRImage(imageView.getWidth(),imageView.getHeight(),content,null);
                imageView.setImageBitmap(map);
            }
        }, 300);
    }

    /*
    * width 宽
    * height 高
    * content 二维码里需要传递的值
    * bitmap logo
    *
    * */
    public static Bitmap createQRImage(int width, int height, String content, Bitmap bitmap){
        try
        {
            if (content == null || "".equals(content))
            {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // Level H error correction lets the code still scan with its centre covered by a logo.
            // A margin of 0 removes the quiet zone so the symbol fills the bitmap.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            // 生成二维码
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // 转换为像素数组
            int[] pixels = new int[width * height];
            // Walks row i and column j into a row-major array: in a 300-wide image, row 2, column
            // 5 lands at index 605. bitMatrix.get takes x first, hence (j, i).
            for (int i = 0; i < height; i++)
            {
                for (int j = 0; j < width; j++)
                {
                    if (bitMatrix.get(j, i))
                    {
                        pixels[i * width + j] = 0xFF000000;
                    }
                    else
                    {
                        pixels[i * width + j] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap qrcode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrcode.setPixels(pixels, 0, width, 0, 0, width, height);
            // When a logo is passed, the returned bitmap is whatever addLogo gives, which can be
            // null if drawing failed.
            if (bitmap != null){
                bitmap = addLogo(qrcode,bitmap);
            }else {
                bitmap = qrcode;
            }
            return bitmap;
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * 生成300x300的二维码，不带logo
     *  @param content
     */
    public static Bitmap createQRCode(String content) {
        // Fixed 300x300 pixels with no logo, so the result does not depend on any view size.
        Bitmap mBitmap = createQRImage(300,300,content,null);
        return mBitmap;
    }
}
