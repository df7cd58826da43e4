package com.elrinex.sdk.network.response;

/**
 * ECG group summary; the counts and heart-rate figures default to 0 when the server leaves them
 * out.
 */
public class GetECGGroupResponse extends BaseResponse {
    public String id;
    public String mId;
    public String mac;
    public long measuringBegin;
    public long measuringEnd;
    public int pvcCount;//室性期前收缩个数 Premature ventricular complexes
    public int spCount;//: 房性期前收缩个 Supraventricular premature (complexes)
    public int score;//评分
    public String diseases;//该心电图认为可能出现的疾病
    public int heartRateAvg;//平均心率;
    public int heartRateMin;//: 最小心率
    public int heartRateMax;//: 最大心率;
    public String analysis;//系统自动判定心电图报告
    public String status;// :心电图状态
    public long analysisTime;//: 分析时间
    public long saveTime;

    /**
     * The fields from here on are declared apart from the measurement summary above.
     */
    public String wId;
    public String wName;
    public String w_no;
    public int line;//心电类别
    public int heartBeatCount;//: 心跳
    public long lastModifyTime;//最后修改时间
}
