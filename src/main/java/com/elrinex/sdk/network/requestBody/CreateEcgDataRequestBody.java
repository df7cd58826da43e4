/*
 * Groups the summary of one ECG measurement and the description of its data file into a single
 * request body. The constructor creates both parts, so getEcgData and getEcgFile never return
 * null, and callers fill the parts in place through their setters. The class does not extend
 * BaseRequestBody, so it carries no appid field. toString nests the two parts' own toString
 * output.
 */
package com.elrinex.sdk.network.requestBody;

//请求上传ecg数据
public class CreateEcgDataRequestBody {
    /**
     * Both parts are built eagerly, so a caller can write getEcgData().setLine(...) without a null
     * check.
     */
    public CreateEcgDataRequestBody (){
        this.ecgData = new EcgData();
        this.ecgFile = new EcgFile();
    }
    private EcgData ecgData;
    private EcgFile ecgFile;
    public EcgFile getEcgFile(){
        return this.ecgFile;
    }
    public EcgData getEcgData(){
        return this.ecgData;
    }
    /**
     * Offers only setters. fileMd5Code stays null until it is set, and toString then prints it as
     * fileMd5Code='null'.
     */
    public static class EcgFile {
        //心电文件名
        private String fileName;
        //文件大小，单位字节
        private long fileSize;
        //文件md5编码
        private String fileMd5Code;


        public void setFileMd5Code(String fileMd5Code) {
            this.fileMd5Code = fileMd5Code;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        @Override
        public String toString() {
            return "EcgFile{" + "fileName='" + fileName + '\'' + ", fileSize=" + fileSize + ", fileMd5Code='" + fileMd5Code + '\'' + '}';
        }
    }



    /**
     * Every field has a setter and starts at 0 or null. Here symptomLast is an int while symptom
     * is a String, unlike ECGPiece, where both are Strings.
     */
    public static class EcgData {
        //导联数
        private int line;
        //测量开始时间戳（毫秒）
        private long measuringBegin;
        //测量结束时间戳（毫秒）
        private long measuringEnd;
        //SP次数
        private int spCount;
        //PVC次数
        private int pvcCount;
        //心跳次数
        private int heartBeatCount;
        //最大心率
        private int heartRateMax;
        //最小心率
        private int heartRateMin;
        //平均心率
        private int heartRateAvg;
        //心脏病结论
        private String diseases;
        //心电指数
        private int score;
        //症状
        private String symptom;
        //当前症状
        private int symptomLast;
        //采集设备
        private int sourceApp;
        //mac地址
        private String mac;


        public void setDiseases(String diseases) {
            this.diseases = diseases;
        }

        public void setHeartBeatCount(int heartBeatCount) {
            this.heartBeatCount = heartBeatCount;
        }

        public void setHeartRateAvg(int heartRateAvg) {
            this.heartRateAvg = heartRateAvg;
        }

        public void setHeartRateMax(int heartRateMax) {
            this.heartRateMax = heartRateMax;
        }

        public void setHeartRateMin(int heartRateMin) {
            this.heartRateMin = heartRateMin;
        }

        public void setLine(int line) {
            this.line = line;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setMeasuringBegin(long measuringBegin) {
            this.measuringBegin = measuringBegin;
        }

        public void setMeasuringEnd(long measuringEnd) {
            this.measuringEnd = measuringEnd;
        }

        public void setPvcCount(int pvcCount) {
            this.pvcCount = pvcCount;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSourceApp(int sourceApp) {
            this.sourceApp = sourceApp;
        }

        public void setSpCount(int spCount) {
            this.spCount = spCount;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public void setSymptomLast(int symptomLast) {
            this.symptomLast = symptomLast;
        }

        @Override
        public String toString() {
            return "EcgData{" + "line=" + line + ", measuringBegin=" + measuringBegin + ", measuringEnd=" + measuringEnd + ", spCount=" + spCount + ", pvcCount=" + pvcCount + ", heartBeatCount=" + heartBeatCount + ", heartRateMax=" + heartRateMax + ", heartRateMin=" + heartRateMin + ", heartRateAvg=" + heartRateAvg + ", diseases='" + diseases + '\'' + ", score=" + score + ", symptom='" + symptom + '\'' + ", symptomLast=" + symptomLast + ", sourceApp=" + sourceApp + ", mac='" + mac + '\'' + '}';
        }
    }

    @Override
    public String toString() {
        // Delegates to the nested toString methods, so the output reads
        // CreateEcgDataRequestBody{ecgData=EcgData{...}, ecgFile=EcgFile{...}}.
        return "CreateEcgDataRequestBody{" + "ecgData=" + ecgData + ", ecgFile=" + ecgFile + '}';
    }
}
