/*
 * A callback with three methods: decoded FhrData, an integer error code, and raw command bytes to
 * send.
 */
package com.taltavel.lmtpdecorder;

import com.taltavel.lmtpdecorder.data.FhrData;

/**
 * 解析库回调：解析出的监护数据、错误，以及需要发给终端的命令
 */
public interface LMTPDecoderListener {

	void fhrDataChanged(FhrData data);

	void fhrDataError(int err);

	void sendCommand(byte[] buffer);
}
