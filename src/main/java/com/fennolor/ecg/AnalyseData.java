/*
 * Parses PC-80B frames on its own thread. The run loop takes the complete frames that the Verifier
 * counts off the static Receive.originalData buffer, and dispatch turns each into IECGCallBack
 * calls, sends acknowledgements through PC80BSendCMDThread and records the latest heart rate and
 * result in StatusMsg.
 */
package com.fennolor.ecg;

import com.fennolor.base.BaseDate;
import com.fennolor.base.BaseThread;
import com.fennolor.base.Receive;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * PC-80B 数据解析线程：从 Receive 的缓存取出完整包（A5 token len data crc），按 token 分发：
 * 0x11 版本，0x66 协议设置，0xAA 实时数据（回复数据 ACK），0xDD 测量结果，0xFF 心跳应答（电量）
 */
public class AnalyseData extends BaseThread {

	private final IECGCallBack callBack;
	private final Verifier verifier = new Verifier();

	public AnalyseData(IECGCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			synchronized (this) {
				while (!stop) {
					if (pause) {
						this.wait();
						continue;
					}
					if (!parseAvailable(Receive.originalData)) {
						this.wait(10);
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析缓存头部的完整包，返回是否解析了包
	 */
	boolean parseAvailable(Vector<Byte> buffer) {
		List<byte[]> packets = new ArrayList<byte[]>();
		synchronized (buffer) {
			int count = verifier.checkIntactCnt(buffer);
			for (int n = 0; n < count; n++) {
				// Each packet is removed from the front, so the next one's length byte is again at
				// index 2; len 3 means a 7-byte packet.
				int len = (buffer.get(2) & 0xFF) + 4;
				byte[] packet = new byte[len];
				for (int i = 0; i < len; i++) {
					packet[i] = buffer.remove(0);
				}
				packets.add(packet);
			}
		}
		for (byte[] packet : packets) {
			dispatch(packet);
		}
		return !packets.isEmpty();
	}

	void dispatch(byte[] p) {
		int len = p[2] & 0xFF;
		switch (p[1] & 0xFF) {
		case 0x11:
			if (len >= 3) {
				String hardVer = ((p[3] >> 4) & 0x0F) + "." + (p[3] & 0x0F);
				String softVer = (p[4] & 0xFF) + "." + (p[5] & 0xFF);
				callBack.OnGetDeviceVer(hardVer, softVer);
			}
			break;
		case 0x66:
			// Answers with the first data byte, or 0 when there is none.
			PC80BSendCMDThread.sendSetProtocalACK(len > 0 ? p[3] : 0);
			break;
		case 0xAA:
			if (len >= 3) {
				// The packet number in p[3] is acknowledged before the data is read.
				PC80BSendCMDThread.sendDataACK(p[3]);
				int flags = p[4] & 0xFF;
				// A set bit 7 means a lead is off; the low two bits give the gain.
				boolean leadOff = (flags & 0x80) != 0;
				int gain = flags & 0x03;
				int heartRate = p[5] & 0xFF;
				StatusMsg.nPR = heartRate;
				List<BaseDate.Wave> waves = new ArrayList<BaseDate.Wave>();
				// Samples are 12 bits over two bytes, low byte first, with the beat flag in bit 7
				// of the second byte; bytes 00 88 give value 2048 and beat 1. The loop stops
				// before the CRC.
				for (int i = 6; i + 1 < 3 + len; i += 2) {
					int value = (p[i] & 0xFF) | ((p[i + 1] & 0x0F) << 8);
					int beat = (p[i + 1] & 0x80) != 0 ? 1 : 0;
					waves.add(new BaseDate.Wave(value, beat));
				}
				callBack.OnGetRealTimeMeasure(waves, heartRate, leadOff, gain);
			}
			break;
		case 0xDD:
			if (len >= 2) {
				StatusMsg.nAR = p[3] & 0xFF;
				StatusMsg.nPR = p[4] & 0xFF;
				callBack.OnGetRealTimeResult(StatusMsg.nAR, StatusMsg.nPR);
			}
			break;
		case 0xFF:
			if (len >= 1) {
				callBack.OnGetPower(p[3] & 0xFF);
			}
			break;
		default:
			break;
		}
	}
}
