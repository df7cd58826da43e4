/*
 * Lists the extensions used for ECG storage files; toString returns the dotted extension, so a
 * constant appends directly onto a base path.
 */
package com.elrinex.sdk.file;

/**
 * 心电文件格式（文件扩展名）
 */
public enum ECGFileFormat {
    ZIP(".zip"),
    INI(".ini"),
    SPORT(".sport"),
    ECG(".ecg"),
    DAT(".dat"),
    DATA(".data");

    String mFormat;

    private ECGFileFormat(String format){
        mFormat=format;

    }

    @Override
    public String toString() {
        return mFormat;
    }

}
