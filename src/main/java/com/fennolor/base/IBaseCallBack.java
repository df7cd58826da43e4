package com.fennolor.base;

/**
 * 设备回调基类
 */
public interface IBaseCallBack {

	/**
	 * 连接断开
	 */
	void OnConnectLose();
}
