/*
 * Fixes 58 mm roll geometry at 384 dots and 32 half-width characters per line. All command
 * building comes from PrinterWriter.
 */
package com.norravex.business.health.device.activity.printutil;

/**
 * 58mm 小票纸: 每行 384 点, 32 个半角字符
 */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting) {
        super(parting);
    }

    public PrinterWriter58mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 384;
    }

    @Override
    protected int getLineStringWidth() {
        return 32;
    }
}
