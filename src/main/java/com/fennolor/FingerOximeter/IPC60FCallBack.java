package com.fennolor.FingerOximeter;

/**
 * PC-60F 工作状态回调
 */
public interface IPC60FCallBack {

	/**
	 * 工作状态：模式，点测步骤，参数，脉率
	 */
	void onGetWorkStatus_60F(int mode, int pointMesureStep, int param, int pr);
}
