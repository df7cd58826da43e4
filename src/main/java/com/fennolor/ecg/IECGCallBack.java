package com.fennolor.ecg;

import com.fennolor.base.BaseDate;
import com.fennolor.base.IBaseCallBack;

import java.util.List;

/**
 * PC-80B 心电回调
 */
public interface IECGCallBack extends IBaseCallBack {

	/** 设备硬件、软件版本 */
	void OnGetDeviceVer(String hardVer, String softVer);

	/** 电量等级 */
	void OnGetPower(int power);

	/** 实时测量：一包波形（基线 2048），心率，导联脱落，增益档位 */
	void OnGetRealTimeMeasure(List<BaseDate.Wave> waves, int heartRate, boolean leadOff, int gain);

	/** 测量结果：结果编码（见 StatusMsg.RESULTS），心率 */
	void OnGetRealTimeResult(int result, int heartRate);
}
