/*
 * Copies the summary of a finished ECG measurement from an ECGResult into a request body, together
 * with the given appid. Each field is set once in the constructor, and the class offers no
 * setters.
 */
package com.elrinex.sdk.network.requestBody;

import com.elrinex.sdk.model.ecg.ECGResult;

public class UpdateECGResultRequestBody extends BaseRequestBody {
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
    //mac地址
    private String mac;

    public UpdateECGResultRequestBody(ECGResult result, String appid) {
        super(appid);
        // Getter names differ from field names: leaders feeds line, beat count feeds
        // heartBeatCount, averHr feeds heartRateAvg and ECGIndex feeds score.
        this.line = result.getLeaders();
        this.measuringBegin = result.getMeasureStartTime();
        this.measuringEnd = result.getMeasureEndTime();
        this.spCount = result.getSpCount();
        this.pvcCount = result.getPvcCount();
        this.heartBeatCount = result.getBeatCount();
        this.heartRateMax = result.getMaxHr();
        this.heartRateMin = result.getMinHr();
        this.heartRateAvg = result.getAverHr();

        this.score = result.getECGIndex();
        this.mac = result.getMacAddress();
        this.diseases = result.getDisease();
    }
}
