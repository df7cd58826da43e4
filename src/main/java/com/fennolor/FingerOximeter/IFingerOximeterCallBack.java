package com.fennolor.FingerOximeter;

import com.fennolor.base.BaseDate;
import com.fennolor.base.IBaseCallBack;

import java.util.List;

/**
 * 指夹血氧仪回调
 */
public interface IFingerOximeterCallBack extends IBaseCallBack {

	/**
	 * 血氧参数：血氧，脉率，灌注指数，手指是否在位（探头正常），测量模式，电池电压，电量等级（0~3）
	 */
	void OnGetSpO2Param(int nSpO2, int nPR, float fPi, boolean nStatus, int nMode, float nPower, int powerLevel);

	/** 一包血氧波形 */
	void OnGetSpO2Wave(List<BaseDate.Wave> nWaveList);

	/** 硬件版本，固件版本，设备名 */
	void OnGetDeviceVer(String hardVer, String firmwareVer, String tag);
}
