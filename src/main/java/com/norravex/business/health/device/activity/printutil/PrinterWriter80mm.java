/*
 * Fixes 80 mm roll geometry at 576 dots and 48 half-width characters per line. All command
 * building comes from PrinterWriter.
 */
package com.norravex.business.health.device.activity.printutil;

/**
 * 80mm 小票纸: 每行 576 点, 48 个半角字符
 */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting) {
        super(parting);
    }

    public PrinterWriter80mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 576;
    }

    @Override
    protected int getLineStringWidth() {
        return 48;
    }
}
