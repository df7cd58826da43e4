/*
 * Carries the lead count and start timestamp used to create an ECG record, and passes a null appid
 * to the base class.
 */
package com.elrinex.sdk.network.requestBody;

public class CreateECGRequestBody extends BaseRequestBody {
    //导联数
    private int line;
    //测量开始时间戳（毫秒）
    private long measuringBegin;
    public CreateECGRequestBody(int line, long measuringBegin) {
        super(null);
        this.line = line;
        this.measuringBegin = measuringBegin;
    }
}
