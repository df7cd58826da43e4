/*
 * Converts a BpPlan into a measurement schedule request, scaling times to milliseconds and
 * intervals to minutes, and exposes every field through a getter and a setter.
 */
package com.elrinex.sdk.network.requestBody;

import com.elrinex.sdk.model.bp.BpPlan;

public class UploadBpPlanRequestBody {
    public UploadBpPlanRequestBody(BpPlan plan) {
        // Start and end are multiplied by 1000 to give millisecond timestamps, so 60 becomes
        // 60000. The 1000L keeps the product in long arithmetic.
        this.measuringBegin = plan.getStartTime() * 1000L;
        this.measuringEnd = plan.getEndTime() * 1000L;
        // Intervals are divided by 60 for the minute fields. 1800 gives 30, and 90 gives 1 because
        // integer division truncates.
        this.dayInterval = plan.getDayInterval() / 60;
        this.nightInterval = plan.getNightInterval() / 60;
        // sourceApp is not set here and stays null until setSourceApp is called.
        this.createTime = plan.getSetPlanTime();
    }

    //来源应用
    private String sourceApp;
    //计划创建时间
    private long createTime;
    //开始测量时间戳（毫秒）
    private long measuringBegin;
    //结束测量时间戳（毫秒）
    private long measuringEnd;
    //白天测量间隔（分钟）
    private int dayInterval;
    //夜间测量间隔（分钟）
    private int nightInterval;

    public long getCreateTime() {
        return createTime;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public long getMeasuringBegin() {
        return measuringBegin;
    }

    public long getMeasuringEnd() {
        return measuringEnd;
    }

    public int getNightInterval() {
        return nightInterval;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }

    public void setMeasuringBegin(long measuringBegin) {
        this.measuringBegin = measuringBegin;
    }

    public void setMeasuringEnd(long measuringEnd) {
        this.measuringEnd = measuringEnd;
    }

    public void setNightInterval(int nightInterval) {
        this.nightInterval = nightInterval;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }
}
