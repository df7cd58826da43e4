/*
 * Stand-in for the zbar scanner library's cn.bertsir.zbar.utils.QRUtils: QR code images made with
 * the served zxing core (UTF-8 text, black on white), optionally with a logo in the middle, and the
 * reverse, reading the text of a QR code in a bitmap.
 */
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRUtils {
    private static final int DEFAULT_SIZE = 400;
    private static final QRUtils INSTANCE = new QRUtils();

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    public Bitmap createQRCode(String content) {
        return encode(content, DEFAULT_SIZE, DEFAULT_SIZE, ErrorCorrectionLevel.M);
    }

    /** Shows the code in the view, sized to the view once it has been laid out. */
    public void createQRCode(ImageView view, String content) throws WriterException {
        int size = Math.max(view.getWidth(), view.getHeight());
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        view.setImageBitmap(encodeOrThrow(content, size, size, ErrorCorrectionLevel.M));
    }

    /** The code with the logo scaled to a fifth of its width in the middle (high error correction). */
    public Bitmap createQRImage(int width, int height, String content, Bitmap logo) {
        Bitmap code = encode(content, width, height, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        if (code == null || logo == null || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return code;
        }
        int logoWidth = width / 5;
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        int left = (width - logoWidth) / 2;
        int top = (height - logoHeight) / 2;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        return code;
    }

    /** The text of the QR code in the bitmap, or null when none can be read. */
    public String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    private Bitmap encode(String content, int width, int height, ErrorCorrectionLevel level) {
        try {
            return encodeOrThrow(content, width, height, level);
        } catch (WriterException e) {
            return null;
        }
    }

    private Bitmap encodeOrThrow(String content, int width, int height, ErrorCorrectionLevel level) throws WriterException {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
