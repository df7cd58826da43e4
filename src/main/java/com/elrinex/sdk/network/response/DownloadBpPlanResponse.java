/*
 * Summary of a blood-pressure monitoring period, with day and night intervals, counts and
 * averages, held as public fields over BaseResponse. toString lists them one "name = value" per
 * line and ends with a trailing newline.
 */
package com.elrinex.sdk.network.response;

public class DownloadBpPlanResponse extends BaseResponse{
    public String id;
    public String mId;
    public long measuringBegin;//动态血压监测开始时间
    public long measuringEnd;//动态血压监测结束时间
    public int duration;//监测时长
    public int dayInterval;//白天测量间隔
    public int nightInterval;//夜间测量间隔
    public int dayCount;//白天血压测量次数
    public int nightCount;//夜间血压测量次数
    public int daySystolicAvg;//白天收缩压平均值
    public int dayDiastolicAvg;//白天舒张压平均值
    public int nightSystolicAvg;//夜间收缩压平均值
    public int nightDiastolicAvg;//夜间舒张压平均值
    public int systolicAvg;//血压收缩压平均值
    public int diastolicAvg;//血压舒张压平均值
    /**
     * pattern, standard and systolicAvgLevel are plain ints, and no code here maps them to named
     * levels.
     */
    public int pattern;//血压类型
    public int dayPulseRateAvg;//白天心率平均值
    public int nightPulseRateAvg;//夜间心率平均值
    public int pulseRateAvg;//心率平均值
    public int standard;//血压标准
    public int systolicAvgLevel;//收缩压平均值等级
    public String analysis;//血压分析
    /**
     * This field is a String here, whereas DownloadBpDataResponse declares sourceApp as an int, so
     * code handling both types must treat it differently.
     */
    public String sourceApp;//来源
    /**
     * createTime is a String, while the begin, end and save times are longs.
     */
    public String createTime;//创建时间
    public long saveTime;

    @Override
    public String toString() {
        // Output follows declaration order except that systolicAvgLevel is printed before pattern,
        // so anything comparing this text must expect that order.
        return "id = " + id + "\n" +
                "mId = " + mId + "\n" +
                "measuringBegin = " + measuringBegin + "\n" +
                "measuringEnd = " + measuringEnd + "\n" +
                "duration = " + duration + "\n" +
                "dayInterval = " + dayInterval + "\n" +
                "nightInterval = " + nightInterval + "\n" +
                "dayCount = " + dayCount + "\n" +
                "nightCount = " + nightCount + "\n" +
                "daySystolicAvg = " + daySystolicAvg + "\n" +
                "dayDiastolicAvg = " + dayDiastolicAvg + "\n" +
                "nightSystolicAvg = " + nightSystolicAvg + "\n" +
                "nightDiastolicAvg = " + nightDiastolicAvg + "\n" +
                "systolicAvg = " + systolicAvg + "\n" +
                "diastolicAvg = " + diastolicAvg + "\n" +
                "systolicAvgLevel = " + systolicAvgLevel + "\n" +
                "pattern = " + pattern + "\n" +
                "dayPulseRateAvg = " + dayPulseRateAvg + "\n" +
                "nightPulseRateAvg = " + nightPulseRateAvg + "\n" +
                "pulseRateAvg = " + pulseRateAvg + "\n" +
                "standard = " + standard + "\n" +
                "analysis = " + analysis + "\n" +
                "sourceApp = " + sourceApp + "\n" +
                "createTime = " + createTime + "\n" +
                "saveTime = " + saveTime + "\n" ;
    }
}
