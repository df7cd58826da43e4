/*
 * Builds the two descriptions sent when uploading one ECG slice, the data file and the measured
 * piece, both taken from the same ECGSlice. The outer body passes a null appid to the base class,
 * while ECGPiece stores the appid it is given.
 */
package com.elrinex.sdk.network.requestBody;

import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.model.ecg.ECGSlice;

import java.io.Serializable;

//请求上传ecg片段
public class CreateECGPieceRequestBody extends BaseRequestBody {
    public CreateECGPieceRequestBody() {
        super(null);
    }
    public static class ECGFile implements Serializable {
        //文件名
        private String fileName;
        //文件大小，单位字节
        private long fileSize;
        //文件md5编码
        private String fileMd5Code;
        //文件类型
        private String fileType;
        /**
         * Names the file by the slice time formatted as yyyy_MM_dd_HH_mm_ss, followed by the
         * ECGFileFormat.DATA suffix; a slice of 5000 bytes is declared as 5012 bytes.
         */
        public static ECGFile create(ECGSlice slice) {
            String name = MathUtils.getStrTimeByLong(slice.getSliceTime(), "yyyy_MM_dd_HH_mm_ss");
            ECGFile ecgFile = new ECGFile();
            ecgFile.fileName = name + ECGFileFormat.DATA;
            //数据长度加上12字节文件头
            ecgFile.fileSize = slice.getSize() + 12L;
            //暂时不计算文件MD5
            ecgFile.fileMd5Code = "";
            ecgFile.fileType = ECGFileUploadManager.FileType.DATA.toString();
            return ecgFile;

        }

        public String getFileName() {
            return fileName;
        }
    }
    public static class ECGPiece implements Serializable {
        private int line;
        //测量开始时间戳（毫秒）
        private long measureBegin;
        //测量结束时间戳（毫秒）
        private long measureEnd;
        //心脏病结论
        private String diseases;
        //平均心率
        private int heartRateAvg;
        //开始测量时间
        private long reportTime;
        //用户打点症状
        private String symptom;
        //测量完成时的症状
        private String symptomLast;
        //mac地址
        private String mac;
        private String appid;

        private int type;
        public static ECGPiece create(ECGSlice slice, String appid) {
            ECGPiece ecgPiece = new ECGPiece();
            ecgPiece.line = slice.getLeaderCount();
            ecgPiece.measureBegin = slice.getSliceTime();
            int byteBeat = 250 * 2;
            // Adds whole seconds of data, times 1000, to the start time. With one lead and 5000
            // bytes, 5000 / 500 = 10, so the end is 10000 ms later. 5250 bytes also gives 10,
            // because integer division drops the partial second. A lead count of zero makes the
            // division throw ArithmeticException.
            ecgPiece.measureEnd = slice.getSliceTime() + (slice.getSize() / ((ecgPiece.line * byteBeat)))*1000L;
            ecgPiece.diseases = slice.getDiseases();
            ecgPiece.heartRateAvg = slice.getHeartRate();
            // reportTime comes from the slice start time, not its slice time, so it can differ
            // from measureBegin.
            ecgPiece.reportTime = slice.getStartTime();
            ecgPiece.symptom = slice.getSymptom();
            ecgPiece.symptomLast = slice.getSymptomLast();
            ecgPiece.type = slice.getType();
            ecgPiece.mac = slice.getMac();
            ecgPiece.appid = appid;
            return ecgPiece;
        }
    }
}
