/*
 * Maps an ECG measurement to its files on disk and writes or checks them. Every path comes from
 * getECGStorePath, which joins the store root, the user id and the formatted start time, and each
 * file is that base plus an extension from ECGFileFormat. Downloaded data arrives either as a zip,
 * which is saved, unpacked beside itself and removed, or as a single ECG, DAT or INI file; both
 * paths set the result's path to the extensionless base. The existence checks and the missing-file
 * chooser let a caller decide what still has to be downloaded.
 */
package com.elrinex.sdk.file;

import com.elrinex.sdk.Others.Utils.FileUtils;
import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.Others.Utils.ZipUtil;
import com.elrinex.sdk.model.ecg.ECGResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 心电存储文件处理
 */
public class ECGFiles {

    private static final String ECG_STORE_TIME_FORMAT = "yyyy_MM_dd_HH_mm_ss";

    /**
     * 获取文件存储路径
     *
     * @param measureStartTime measure start time
     * @return 存储路径（不含扩展名）
     */
    public static String getECGStorePath(long measureStartTime, String userId) {
        // Example: user u1 gives FileUtils.ECG_STORE_PATH/u1/ followed by the start time in
        // yyyy_MM_dd_HH_mm_ss form, with no extension, so every caller appends one.
        String fileName = MathUtils.getStrTimeByLong(measureStartTime, ECG_STORE_TIME_FORMAT);

        String upperPath = FileUtils.ECG_STORE_PATH + "/";

        String userPath = upperPath + userId + "/";

        return userPath + fileName;
    }

    /**
     * 将zip流写入文件并解压为心电文件
     */
    public static void generateECGFile(ECGResult result, InputStream is) throws IOException {

        String storePath = ECGFiles.getECGStorePath(result.getMeasureStartTime(), result.getUserId());
        File file = new File(storePath + ECGFileFormat.ZIP);
        FileUtils.checkFile(file);

        // Streams are closed whether or not copyFile succeeds.
        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            FileUtils.copyFile(bis, fos);
        }

        // 解压文件
        ZipUtil zipUtil = new ZipUtil();

        // Passes the zip's own directory and its name without the .zip suffix, so base.zip becomes
        // base, matching the base path stored on the result below.
        zipUtil.unZipECGFile(file.getAbsolutePath(), file.getParent(),
                file.getName().substring(0, file.getName().length() - ECGFileFormat.ZIP.toString().length()));

        // 删除zip
        file.delete();

        // Reached only after copying and unpacking return without throwing, so the zip is deleted
        // and the path set only on success.
        result.setPath(storePath);
    }


    /**
     * 文件类型对应的文件格式
     */
    public static ECGFileFormat getFormat(ECGFileUploadManager.FileType fileType) {
        // DOWNLOAD_ZIP, DATA, PDF and UPLOAD_ZIP all keep this .zip default; only ECG, DAT, INI
        // and SPORT get their own extension.
        ECGFileFormat ecgFileFormat = ECGFileFormat.ZIP;
        if (fileType.equals(ECGFileUploadManager.FileType.ECG)) {
            ecgFileFormat = ECGFileFormat.ECG;
        } else if (fileType.equals(ECGFileUploadManager.FileType.DAT)) {
            ecgFileFormat = ECGFileFormat.DAT;
        } else if (fileType.equals(ECGFileUploadManager.FileType.INI)) {
            ecgFileFormat = ECGFileFormat.INI;
        } else if (fileType.equals(ECGFileUploadManager.FileType.DOWNLOAD_ZIP)) {
            ecgFileFormat = ECGFileFormat.ZIP;
        } else if (fileType.equals(ECGFileUploadManager.FileType.SPORT)) {
            ecgFileFormat = ECGFileFormat.SPORT;
        }
        return ecgFileFormat;
    }


    /**
     * 判断是否存在 三个文件
     */
    public static boolean isExistFile(ECGResult result) {
        // True only when the .ecg, .dat and .ini files all exist; the .sport file is not checked.
        boolean isExist = true;
        String storePath = ECGFiles.getECGStorePath(result.getMeasureStartTime(), result.getUserId());
        if (!isExistFile(storePath, ECGFileFormat.ECG.toString())
                || !isExistFile(storePath, ECGFileFormat.DAT.toString())
                || !isExistFile(storePath, ECGFileFormat.INI.toString())) {
            isExist = false;
        }
        return isExist;
    }

    /**
     * 判断某个文件是否存在
     */
    private static boolean isExistFile(String result, String format) {
        boolean isExist = true;
        File file = new File(result + format);
        if (!file.exists()) {
            isExist = false;
        }

        return isExist;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(ECGResult result, ECGFileUploadManager.FileType fileType) {
        String storePath = ECGFiles.getECGStorePath(result.getMeasureStartTime(), result.getUserId());
        // The extension comes from getFormat(FileType), so types without their own extension
        // target the .zip file.
        FileUtils.deleteFile(new File(storePath + ECGFiles.getFormat(fileType)));
    }

    /**
     * 获取缺失文件 如果全缺失返回都下载
     */
    public static ECGFileUploadManager.FileType getFormat(ECGResult result) {
        ECGFileUploadManager.FileType ecgFileTypeEcg = null;
        ECGFileUploadManager.FileType ecgFileTypeDat = null;
        ECGFileUploadManager.FileType ecgFileTypeIni = null;
        ECGFileUploadManager.FileType ecgFileTypeZip = null;
        String storePath = ECGFiles.getECGStorePath(result.getMeasureStartTime(), result.getUserId());
        if (!isExistFile(storePath, ECGFileFormat.ECG.toString())) {
            ecgFileTypeEcg = ECGFileUploadManager.FileType.ECG;
        }
        if (!isExistFile(storePath, ECGFileFormat.DAT.toString())) {
            ecgFileTypeDat = ECGFileUploadManager.FileType.DAT;
        }
        if (!isExistFile(storePath, ECGFileFormat.INI.toString())) {
            ecgFileTypeIni = ECGFileUploadManager.FileType.INI;
        }

        // All three missing means one zip download; otherwise the first missing file in ECG, DAT,
        // INI order is chosen, e.g. only .dat and .ini missing gives DAT, and nothing missing
        // gives null.
        if (ecgFileTypeEcg != null && ecgFileTypeDat != null && ecgFileTypeIni != null) {
            ecgFileTypeZip = ECGFileUploadManager.FileType.DOWNLOAD_ZIP;
        } else if (ecgFileTypeEcg != null) {
            ecgFileTypeZip = ecgFileTypeEcg;
        } else if (ecgFileTypeDat != null) {
            ecgFileTypeZip = ecgFileTypeDat;
        } else if (ecgFileTypeIni != null) {
            ecgFileTypeZip = ecgFileTypeIni;
        }

        return ecgFileTypeZip;
    }

    /**
     * 生成具体文件
     */
    public static void generateECGFile(ECGResult result, ECGFileUploadManager.FileType fileType, InputStream is) throws IOException {
        // Only DAT, INI and ECG are given a format here; the file path built below depends on one
        // of them being chosen.
        ECGFileFormat ecgFileFormat = null;
        if (fileType.equals(ECGFileUploadManager.FileType.DAT)) {
            ecgFileFormat = ECGFileFormat.DAT;
        } else if (fileType.equals(ECGFileUploadManager.FileType.INI)) {
            ecgFileFormat = ECGFileFormat.INI;
        } else if (fileType.equals(ECGFileUploadManager.FileType.ECG)) {
            ecgFileFormat = ECGFileFormat.ECG;
        }
        String storePath = ECGFiles.getECGStorePath(result.getMeasureStartTime(), result.getUserId());
        File file = new File(storePath + ecgFileFormat.toString());

        FileUtils.checkFile(file);

        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            FileUtils.copyFile(bis, fos);
        }

        // Stores the extensionless base, the same value the zip variant sets.
        result.setPath(storePath);
    }
}
