/*
 * Builds a byte stream of ESC/POS printer commands in memory. The constructor starts the stream
 * with the initialize command, the setters append style commands, print appends GBK-encoded text,
 * and the bitmap methods scale an image and append it as GS v 0 raster blocks of at most
 * heightParting rows each. Subclasses supply the dots and characters per line. Callers take the
 * bytes with getDataAndReset, which keeps the writer usable, or getDataAndClose, which drops the
 * stream so the writer cannot be used again.
 */
package com.norravex.business.health.device.activity.printutil;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 蓝牙小票打印机的 ESC/POS 指令拼装: 文字按 GBK 编码, 图片转成黑白点阵按 GS v 0 光栅指令分段输出.
 * 子类给出纸宽对应的每行点数和每行字符数 (58mm / 80mm)
 */
public abstract class PrinterWriter {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    /**
     * 图片每段的最大高度(点), 一段一条光栅指令
     */
    private final int heightParting;
    /**
     * 图片打印宽度(点), 0 或以下用纸宽
     */
    private final int width;
    private ByteArrayOutputStream bos;

    public PrinterWriter(int parting) {
        this(parting, 0);
    }

    public PrinterWriter(int parting, int width) {
        // A parting of 0 or below falls back to 255 rows per raster block.
        this.heightParting = parting <= 0 ? 255 : parting;
        this.width = width;
        bos = new ByteArrayOutputStream();
        // ESC @ resets the printer's style state, so every stream starts from the default
        // settings.
        write(ESC, 0x40);
    }

    /**
     * 纸宽对应的每行点数
     */
    protected abstract int getLineWidth();

    /**
     * 纸宽对应的每行字符数 (半角)
     */
    protected abstract int getLineStringWidth();

    private void write(int... bytes) {
        for (int b : bytes) {
            bos.write(b);
        }
    }

    public void setAlignLeft() {
        write(ESC, 0x61, 0);
    }

    public void setAlignCenter() {
        write(ESC, 0x61, 1);
    }

    public void setEmphasizedOn() {
        write(ESC, 0x45, 1);
    }

    public void setEmphasizedOff() {
        write(ESC, 0x45, 0);
    }

    /**
     * 0 正常字号, 1 及以上倍高倍宽 (最多 8 倍)
     */
    public void setFontSize(int size) {
        // The size is clamped to 0..7 and n is put in both nibbles, so width and height scale
        // together. For example, size 1 gives 0x11 (double width and height), and size 9 clamps to
        // 7, giving 0x77.
        int n = Math.max(0, Math.min(size, 7));
        write(GS, 0x21, (n << 4) | n);
    }

    public void print(String text) throws IOException {
        if (text == null) {
            return;
        }
        // No line feed is added here, so call printLineFeed to end the line. An encoding failure
        // surfaces as an IOException.
        bos.write(text.getBytes("GBK"));
    }

    public void printLineFeed() {
        write(LF);
    }

    /**
     * 打印一整行分隔线
     */
    public void printLine() throws IOException {
        StringBuilder line = new StringBuilder();
        // The dash count equals characters per line, for example 32 on 58 mm paper, so the rule
        // fills exactly one printed line.
        for (int i = 0; i < getLineStringWidth(); i++) {
            line.append('-');
        }
        print(line.toString());
    }

    /**
     * 按打印宽度缩放后打印
     */
    public void printBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // A positive width is capped at the paper width. Otherwise the image is stretched or
        // shrunk to the full paper width.
        int targetWidth = width > 0 ? Math.min(width, getLineWidth()) : getLineWidth();
        if (bitmap.getWidth() != targetWidth) {
            // The new height keeps the aspect ratio using integer math, with a minimum of 1. For
            // example, 200x100 scaled to 384 wide gives 100*384/200 = 192 rows.
            int targetHeight = Math.max(1, bitmap.getHeight() * targetWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        writeRaster(bitmap);
    }

    /**
     * 原尺寸打印, 只在超出纸宽时缩小
     */
    public void printBitmap1(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Unlike printBitmap, this only shrinks: narrower images keep their size and print
        // left-aligned in the raster.
        if (bitmap.getWidth() > getLineWidth()) {
            int targetHeight = Math.max(1, bitmap.getHeight() * getLineWidth() / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, getLineWidth(), targetHeight, true);
        }
        writeRaster(bitmap);
    }

    private void writeRaster(Bitmap bitmap) {
        int w = bitmap.getWidth();
        // Rows are packed 8 pixels per byte, rounded up: 384 dots need 48 bytes, while 100 dots
        // need 13 bytes, with the last 4 bits left white.
        int bytesPerRow = (w + 7) / 8;
        for (int top = 0; top < bitmap.getHeight(); top += heightParting) {
            // The last block takes only the remaining rows. For example, a height of 600 with
            // parting 255 gives blocks of 255, 255 and 90 rows.
            int rows = Math.min(heightParting, bitmap.getHeight() - top);
            // GS v 0 with mode 0, followed by the bytes per row and the row count, each as a low
            // byte then a high byte.
            write(GS, 0x76, 0x30, 0x00, bytesPerRow & 0xFF, (bytesPerRow >> 8) & 0xFF, rows & 0xFF, (rows >> 8) & 0xFF);
            for (int y = top; y < top + rows; y++) {
                for (int xb = 0; xb < bytesPerRow; xb++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = xb * 8 + bit;
                        if (x < w && isDark(bitmap.getPixel(x, y))) {
                            // The leftmost pixel of each group of eight goes into the highest bit.
                            b |= 0x80 >> bit;
                        }
                    }
                    write(b);
                }
            }
        }
    }

    private static boolean isDark(int pixel) {
        // Pixels that are mostly transparent count as paper, so transparent backgrounds do not
        // print black.
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        // Gray is a 30/59/11 percent weighting of red, green and blue. Anything below 128 prints
        // as a black dot; for example, pure red gives 76 and prints.
        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return gray < 128;
    }

    /**
     * 取出已拼好的数据并清空, 可以继续写
     */
    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        // reset empties the buffer without closing it. The initialize command is not written again
        // for the next batch.
        bos.reset();
        return data;
    }

    /**
     * 取出已拼好的数据并结束, 之后不能再写
     */
    public byte[] getDataAndClose() throws IOException {
        byte[] data = bos.toByteArray();
        bos.close();
        bos = null;
        return data;
    }
}
